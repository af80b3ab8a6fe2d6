/*
 * Converts Kotlin reflection objects to their Java counterparts, looks up the receiver, return,
 * outer and parameter types of protobuf metadata entries, maps AudioSettings to
 * AudioSettingsColumns, and also serves as a small callback object. The static methods share no
 * state. Each metadata lookup prefers a type stored inline and otherwise resolves a numeric id
 * through the given TypeTable, then either fails or returns null when neither is present. The
 * three interface methods act on their argument alone, so the static instances can be handed to
 * anything expecting a HelperContract, SuccessContinuation or Handler.
 */
package app.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import ads.Handler;
import ads.IntHolder;
import ads.Releasable;

import calls.Caller;

import collections.CollectionsKt;

import columns.AudioSettingsColumns;

import com.dormevan.base.networking.NetworkError;

import common.Dependency;

import app.editor.model.AudioSettings;
import app.editor.model.Volume;

import flags.ConfigFlags;
import app.util2.Flag;
import app.util2.HelperContract;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import jvm.KTypeBase;

import lang.NoWhenBranchMatchedException;

import measurement.MeasurementFlags;

import metadata.TypeTable;

import app.music.model.CoverPlaceholderAppEntity;
import app.music.model.Gradient;
import app.music.model.GradientPointAppEntity;

import protobuf.ProtoFunction;
import protobuf.ProtoProperty;
import protobuf.ProtoType;
import protobuf.ProtoValueParameter;

import reflect.KFunction;
import reflect.KProperty;
import reflect.KType;
import reflect.TypesJvm;

import reflection.KCallableImpl;
import reflection.KPropertyImpl;
import reflection.KTypeImpl;
import reflection.ReflectionUtil;

import app.lifecycle.Intrinsics;

import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;

public class AppUtilsLibraryPieces
  implements HelperContract, SuccessContinuation, Handler
{
  /**
   * Both static instances come from the private constructor; flagSupplier and sharedHandler are
   * distinct objects that behave the same, exposed through different interface types.
   */
  public static final HelperContract flagSupplier = new AppUtilsLibraryPieces();
  public static final IntHolder defaultHolder = new IntHolder(1);
  public static final Handler sharedHandler = new AppUtilsLibraryPieces();
  
  public static final Field toJavaField(KProperty paramKProperty)
  {
    Intrinsics.checkParameterIsNotNull(paramKProperty, "$this$javaField");
    // When the property is not backed by a KPropertyImpl this is null, and so is the returned
    // Field.
    KPropertyImpl localPropertyImpl = ReflectionUtil.asPropertyImpl(paramKProperty);
    Field localField;
    if (localPropertyImpl == null) {
      localField = null;
    } else {
      localField = localPropertyImpl.getJavaField();
    }
    return localField;
  }
  
  public static final Method toJavaMethod(KFunction paramKFunction)
  {
    Intrinsics.checkParameterIsNotNull(paramKFunction, "$this$javaMethod");
    KCallableImpl localCallableImpl = ReflectionUtil.asCallableImpl(paramKFunction);
    Member localMember = null;
    Caller localCaller;
    Member localCallerMember;
    // Null is returned when there is no callable impl or no caller. The member must also be a
    // Method, so a caller backed by a Field or a Constructor yields null as well.
    if ((localCallableImpl != null) && ((localCaller = localCallableImpl.getCaller()) != null)) {
      localCallerMember = localCaller.getMember();
    } else {
      localCallerMember = null;
    }
    return (Method)((localCallerMember instanceof Method) ? localCallerMember : localMember);
  }
  
  public static final Type toJavaType(KType paramKType)
  {
    Intrinsics.checkParameterIsNotNull(paramKType, "$this$javaType");
    // The cast is unconditional, so a KType that is not a KTypeImpl throws ClassCastException
    // here, before any fallback is tried.
    Type localType = ((KTypeImpl)paramKType).getJavaType();
    // The fallbacks run in order: the impl's own Java type, then a KTypeBase's Java type, then
    // TypesJvm.computeJavaType with false as its second argument.
    if (localType == null)
    {
      if ((paramKType instanceof KTypeBase))
      {
        localType = ((KTypeBase)paramKType).getJavaType();
        if (localType != null) {
          return localType;
        }
      }
      localType = TypesJvm.computeJavaType(paramKType, false);
    }
    return localType;
  }
  
  public static final boolean hasFunctionReceiverType(ProtoFunction paramProtoFunction)
  {
    Intrinsics.checkParameterIsNotNull(paramProtoFunction, "<this>");
    // True when the receiver is stored either inline or as an id into a type table;
    // getFunctionReceiverType resolves the same two cases.
    if ((!paramProtoFunction.hasReceiverType()) && (!paramProtoFunction.hasReceiverTypeId())) {
      return false;
    }
    return true;
  }
  
  public static final boolean hasPropertyReceiverType(ProtoProperty paramProtoProperty)
  {
    Intrinsics.checkParameterIsNotNull(paramProtoProperty, "<this>");
    if ((!paramProtoProperty.hasReceiverType()) && (!paramProtoProperty.hasReceiverTypeId())) {
      return false;
    }
    return true;
  }
  
  public static final ProtoType getFunctionReceiverType(ProtoFunction paramProtoFunction, TypeTable paramTypeTable)
  {
    Intrinsics.checkParameterIsNotNull(paramTypeTable, "typeTable");
    // The inline receiver type wins over the id. With neither, the function has no receiver and
    // null is returned.
    if (paramProtoFunction.hasReceiverType()) {
      return paramProtoFunction.receiverType;
    }
    if (paramProtoFunction.hasReceiverTypeId()) {
      return paramTypeTable.get(paramProtoFunction.receiverTypeId);
    }
    return null;
  }
  
  public static final ProtoType getFunctionReturnType(ProtoFunction paramProtoFunction, TypeTable paramTypeTable)
  {
    Intrinsics.checkParameterIsNotNull(paramTypeTable, "typeTable");
    boolean bool = paramProtoFunction.hasReturnType();
    int i = 0;
    ProtoType localProtoType;
    if (bool)
    {
      localProtoType = paramProtoFunction.returnType;
      Intrinsics.checkExpressionValueIsNotNull(localProtoType, "returnType");
    }
    else
    {
      // Bit 0x10 of bitField0 marks returnTypeId as set. With neither an inline return type nor
      // that bit, IllegalStateException is thrown instead of returning null, unlike the receiver
      // lookups.
      if ((paramProtoFunction.bitField0 & 0x10) == 16) {
        i = 1;
      }
      if (i != 0) {
        return paramTypeTable.get(paramProtoFunction.returnTypeId);
      }
      throw new IllegalStateException("No returnType in ProtoBuf.Function".toString());
    }
    return localProtoType;
  }
  
  /**
   * Resolves the outer type of a ProtoType: the inline outerType first, else outerTypeId through
   * the table when bit 0x200 of bitField0 is set, else null.
   */
  public static final ProtoType getPropertyReceiverType(ProtoType paramProtoType, TypeTable paramTypeTable)
  {
    Intrinsics.checkParameterIsNotNull(paramTypeTable, "typeTable");
    if (paramProtoType.hasOuterType()) {
      return paramProtoType.outerType;
    }
    int j = paramProtoType.bitField0;
    int i = 0;
    if ((j & 0x200) == 512) {
      i = 1;
    }
    if (i != 0) {
      return paramTypeTable.get(paramProtoType.outerTypeId);
    }
    return null;
  }
  
  public static final ProtoType getPropertyReturnType(ProtoProperty paramProtoProperty, TypeTable paramTypeTable)
  {
    Intrinsics.checkParameterIsNotNull(paramTypeTable, "typeTable");
    boolean bool = paramProtoProperty.hasReturnType();
    int i = 0;
    ProtoType localProtoType;
    if (bool)
    {
      localProtoType = paramProtoProperty.returnType;
      Intrinsics.checkExpressionValueIsNotNull(localProtoType, "returnType");
    }
    else
    {
      // Same resolution as getFunctionReturnType, with bit 0x10 of the property's bitField0
      // marking returnTypeId.
      if ((paramProtoProperty.bitField0 & 0x10) == 16) {
        i = 1;
      }
      if (i != 0) {
        return paramTypeTable.get(paramProtoProperty.returnTypeId);
      }
      throw new IllegalStateException("No returnType in ProtoBuf.Property".toString());
    }
    return localProtoType;
  }
  
  public static final AudioSettingsColumns toSourceInfo(AudioSettings paramAudioSettings)
  {
    // A null volume throws NullPointerException. The columns take left volume, right volume,
    // muted, fade-in and fade-out, in that order.
    Volume localVolume = paramAudioSettings.volume;
    return new AudioSettingsColumns(localVolume.leftChannelVolume, localVolume.rightChannelVolume, paramAudioSettings.isMuted, paramAudioSettings.isFadeInEnabled, paramAudioSettings.isFadeOutEnabled);
  }
  
  public static final ProtoType getValueParameterType(ProtoValueParameter paramProtoValueParameter, TypeTable paramTypeTable)
  {
    Intrinsics.checkParameterIsNotNull(paramTypeTable, "typeTable");
    boolean bool = paramProtoValueParameter.hasType();
    int i = 0;
    ProtoType localProtoType;
    if (bool)
    {
      localProtoType = paramProtoValueParameter.type;
      Intrinsics.checkExpressionValueIsNotNull(localProtoType, "type");
    }
    else
    {
      // Here bit 0x8 marks typeId. A parameter with neither an inline type nor that bit throws
      // IllegalStateException.
      if ((paramProtoValueParameter.bitField0 & 0x8) == 8) {
        i = 1;
      }
      if (i != 0) {
        return paramTypeTable.get(paramProtoValueParameter.typeId);
      }
      throw new IllegalStateException("No type in ProtoBuf.ValueParameter".toString());
    }
    return localProtoType;
  }
  
  @Override
  public Object get()
  {
    Flag<Long> localFlag = ConfigFlags.longFlag;
    // Returns the value of whatever object MeasurementFlags.INSTANCE's supplier yields, read again
    // on every call.
    return MeasurementFlags.INSTANCE.supplier.get().getValue();
  }
  
  @Override
  public Task then(Object paramObject)
  {
    // The input is cast to Void, so any non-null argument throws ClassCastException. Otherwise the
    // continuation always yields a Task already holding TRUE.
    Void localVoid = (Void)paramObject;
    return Tasks.forResult(Boolean.TRUE);
  }
  
  /**
   * Casts the object to Releasable and releases it; any other type throws ClassCastException.
   */
  @Override
  public void handle(Object paramObject)
  {
    ((Releasable)paramObject).release();
  }
  
  private AppUtilsLibraryPieces() {}
  
  /**
   * The Dependency argument is ignored, so instances built this way behave like the static ones.
   */
  public AppUtilsLibraryPieces(Dependency paramDependency) {}
}
