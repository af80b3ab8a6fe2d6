/*
 * Gathers unrelated static helpers, plus three shared instances that serve as callbacks through
 * the interfaces the class implements. The helpers include a lazily built, synchronized
 * ServiceGraph singleton and timeline edits that move a video clip between the main track and the
 * overlay list. Others look an id up across main clips, overlays and audio clips, or do structural
 * type equality and JVM signature building against a passed-in type system. The rest pack
 * durations into a long whose low bit marks the unit, decode UTF-8 and compare unsigned values,
 * dispatch web view scripts, hash files with SHA-256, gate trace sections and group content types.
 * The singleton field is the only static state that changes.
 */
package ads.bridge;

import android.content.Context;
import android.os.Trace;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import app.clip.AudioClipDescription;
import app.clip.AudioTrackDescription;
import app.clip.MainVideoClipDescription;
import app.clip.OutputMainVideoClipDescription;
import app.clip.OverlayClip;
import app.clip.OverlayVideoClipDescription;
import app.clip.Timeline;
import app.clip.TimelineDescription;
import app.clip.TimelineItem;
import app.clip.VideoClipDescription;
import app.clip.VideoTrack;
import app.clip.VideoTrackDescription;
import app.clip.VisualOutputDescription;
import app.editor.model.Framing;
import app.overlays.OverlayLists;
import app.timeline.ops.TimelineUtilsKt;

import cr.i2_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import app.di4.fk1;
import app.di4.fw;
import app.di4.gm1;
import app.di4.gp0;
import app.di4.np1;
import app.di4.ny;
import app.di4.q71;
import app.di4.q7_2;
import app.di4.vn0;

import zj.z7_2;

public class AdUtils implements dk.k1_2, ny, vn0 {

  /**
   * Stays null until the first getInstance call, then holds the graph that every later call
   * returns.
   */
  public static ServiceGraph sharedInstance;
  /**
   * Each constant is a separate instance exposed through one interface, so a holder sees only the
   * matching callback method.
   */
  public static final dk.k1_2 voidCallback = new AdUtils();
  public static final ny resultCallback = new AdUtils();
  public static final vn0 releaseCallback = new AdUtils();

  /**
   * The class lock makes concurrent first calls build a single graph. The application context is
   * preferred so the long-lived graph does not keep the first caller's context, with a fallback to
   * that context when getApplicationContext returns null. Later calls ignore their argument.
   */
  public static synchronized ServiceGraph getInstance(Context context) {
    if (sharedInstance == null) {
      Context applicationContext = context.getApplicationContext();
      ContextHolder config = new ContextHolder(applicationContext != null ? applicationContext : context);
      sharedInstance = new ServiceGraph(config);
    }
    return sharedInstance;
  }

  public static final sp.h_2 mapType(qq.y_2 type) {
    int ignoredValue = jo.a_2.u;
    return (sp.h_2) e.f_2.x(type, a3.e_2.q, sp.r_2.k, a3.u_2.q, xq.c_2.m);
  }

  // Moves the main-track clip with the given id to the front of the overlays.
  public static final Timeline removeClip(TimelineDescription timeline, String clipId) {
    // Linear search for the first main-track clip with a matching id; match ends null when none
    // matches.
    Iterator<OutputMainVideoClipDescription> timelineClips = timeline.getVideoTrack().getClips().iterator();
    Object match;
    while (true) {
      if (!timelineClips.hasNext()) {
        match = null;
        break;
      }
      match = timelineClips.next();
      if (jf.g_2.c(((OutputMainVideoClipDescription.OutputMainVideoClipDescriptionImpl) match).id, clipId)) {
        break;
      }
    }
    OutputMainVideoClipDescription mainClip = (OutputMainVideoClipDescription) match;
    if (mainClip == null) {
      // Unknown id: copy$default with mask 7 keeps the first three properties as they are, so the
      // timeline comes back unchanged.
      return TimelineDescription.copy$default(timeline, null, null, null, 7, null);
    } else {
      OutputMainVideoClipDescription.OutputMainVideoClipDescriptionImpl source = (OutputMainVideoClipDescription.OutputMainVideoClipDescriptionImpl) mainClip;
      // The main clip's crop mode becomes freehand framing built from its center, scale and
      // rotation. Mask 32768 sets bit 15, so the null argument in that slot takes its default.
      OverlayVideoClipDescription.OverlayVideoClipDescriptionImpl clip = new OverlayVideoClipDescription.OverlayVideoClipDescriptionImpl(source.id, source.asset, source.assetDurationMicros, source.inPointMicros, source.trimInPointMicros, source.trimOutPointMicros, source.speed, source.audioSettings, source.type, new Framing.FreehandFraming(source.cropMode.getCenter(), source.cropMode.getScale(), source.cropMode.getRotation()), source.horizontallyFlipped, source.verticallyFlipped, source.filter, source.mask, source.adjustments, null, 32768);
      List overlays = ao.p_2.O0(OverlayLists.toOverlayClips(timeline.getOverlays()));
      // Index 0 places the converted clip ahead of every existing overlay.
      overlays.add(0, clip);
      VideoTrackDescription track = timeline.getVideoTrack();
      Iterable mainClips = TimelineUtilsKt.toMainVideoClips(timeline.getVideoTrack().getClips());
      // Drops every main clip with the id, not just the first match found above.
      ArrayList remaining = new ArrayList<>();
      for (Object element : mainClips) {
        if (!jf.g_2.c(((MainVideoClipDescription.MainVideoClipDescriptionImpl) element).id, clipId)) {
          remaining.add(element);
        }
      }

      // Mask 1 keeps only the first property and replaces the video track and overlays. The track
      // copy with mask 2 keeps its second property and replaces the clip list.
      return TimelineDescription.copy$default(timeline, null, VideoTrackDescription.copy$default(track, remaining, null, 2, null), overlays, 1, null);
    }
  }

  // Moves the video overlay with the given id into the main track at its in point.
  public static final Timeline removeOverlay(TimelineDescription timeline, String overlayId) {
    Iterator<VisualOutputDescription> overlay = timeline.getOverlays().iterator();
    Object match;
    while (true) {
      if (!overlay.hasNext()) {
        match = null;
        break;
      }
      match = overlay.next();
      if (jf.g_2.c(((VisualOutputDescription) match).getId(), overlayId)) {
        break;
      }
    }
    VisualOutputDescription overlayClip = (VisualOutputDescription) match;
    VideoClipDescription videoOverlay;
    // Only video overlays can move to the main track. The search stops at the first id match, so
    // if that match is not a video clip the timeline is returned unchanged, even when a later
    // overlay with the same id is one.
    if (overlayClip != null && overlayClip instanceof VideoClipDescription) {
      videoOverlay = (VideoClipDescription) overlayClip;
    } else {
      videoOverlay = null;
    }

    if (videoOverlay == null) {
      return TimelineDescription.copy$default(timeline, null, null, null, 7, null);
    } else {
      VideoClipDescription.VideoClipDescriptionImpl source = (VideoClipDescription.VideoClipDescriptionImpl) videoOverlay;
      // Primitive fields are boxed for the main-clip constructor. Mask 65792 sets bits 8 and 16,
      // so the two null arguments take their defaults.
      MainVideoClipDescription.MainVideoClipDescriptionImpl mainClip = new MainVideoClipDescription.MainVideoClipDescriptionImpl(source.id, source.asset, Long.valueOf(source.assetDurationMicros), Long.valueOf(source.inPointMicros), Long.valueOf(source.trimInPointMicros), Long.valueOf(source.trimOutPointMicros), Double.valueOf(source.speed), source.audioSettings, null, source.type, videoOverlay.getCropMode(), Boolean.valueOf(source.horizontallyFlipped), Boolean.valueOf(source.verticallyFlipped), source.filter, source.mask, source.adjustments, null, 65792);
      // The insertion position is whatever clipIndexAt reports for the overlay's in point. The new
      // clip is inserted there, shifting later main clips right.
      int index = TimelineUtilsKt.clipIndexAt(timeline.getVideoTrack(), source.inPointMicros);
      VideoTrackDescription track = timeline.getVideoTrack();
      List mainClips = ao.p_2.O0(TimelineUtilsKt.toMainVideoClips(timeline.getVideoTrack().getClips()));
      mainClips.add(index, mainClip);
      VideoTrack newTrack = VideoTrackDescription.copy$default(track, mainClips, null, 2, null);
      Iterable overlayClips = OverlayLists.toOverlayClips(timeline.getOverlays());
      ArrayList remaining = new ArrayList<>();
      // Removes every overlay carrying the id, mirroring the main-clip filter in removeClip.
      for (Object element : overlayClips) {
        if (!jf.g_2.c(((OverlayClip) element).getId(), overlayId)) {
          remaining.add(element);
        }
      }

      return TimelineDescription.copy$default(timeline, null, newTrack, remaining, 1, null);
    }
  }

  public static final void resumeWithResult(cr.o0_2 result, do_.d_2 continuation, boolean callSite) {
    // When result.c yields a throwable for the state, the forwarded value is built from that
    // throwable through a3.v_2.e; otherwise it comes from result.e.
    Object state = result.i();
    Throwable exception = result.c(state);
    Object value;
    if (exception != null) {
      value = a3.v_2.e(exception);
    } else {
      value = result.e(state);
    }

    // With callSite set, the continuation must be an hr.e_2. Its inner continuation p is resumed
    // while a context value keyed by its field r is installed through hr.t_2.c. The finally block
    // restores the old value even when l throws, unless a completion object exists and its r0
    // returns false.
    if (callSite) {
      hr.e_2 dispatched = (hr.e_2) continuation;
      do_.d_2 inner = dispatched.p;
      Object countOrElement = dispatched.r;
      do_.f_2 context = inner.getContext();
      Object oldValue = hr.t_2.c(context, countOrElement);
      // A completion object is made only when oldValue differs from hr.t_2.a_5. Without one, the
      // finally block restores the value unconditionally.
      i2_2 undispatchedCompletion = oldValue != hr.t_2.a_5 ? cr.c0_2.b(inner, context, oldValue) : null;

      try {
        dispatched.p.l(value);
      } finally {
        if (undispatchedCompletion == null || undispatchedCompletion.r0()) {
          hr.t_2.a(context, oldValue);
        }
      }
    } else {
      continuation.l(value);
    }
  }

  /**
   * Any mismatch in o, f0, presence of N or the r0 check on e returns false before any argument is
   * looked at. A true result from A then short-circuits the rest. Otherwise arguments are compared
   * position by position, with o as the loop bound, and isSameTypeArgument recurses back into this
   * method.
   */
  public static final boolean isSameType(tq.o typeSystem, tq.j_2 a, tq.j_2 b) {
    if (typeSystem.o(a) == typeSystem.o(b) && typeSystem.f0(a) == typeSystem.f0(b)
        && (typeSystem.N(a) == null) == (typeSystem.N(b) == null)
        && typeSystem.r0(typeSystem.e(a), typeSystem.e(b))) {
      if (typeSystem.A(a, b)) {
        return true;
      } else {
        int argumentCount = typeSystem.o(a);
        if (0 < argumentCount) {
          int index = 0;

          do {
            int current = index++;
            tq.l_2 argumentA = typeSystem.k0(a, current);
            tq.l_2 argumentB = typeSystem.k0(b, current);
            // Argument pairs must agree on l. When l holds for both, the pair is accepted without
            // checking g0 or the inner types.
            if (typeSystem.l(argumentA) != typeSystem.l(argumentB)) {
              return false;
            }

            if (!typeSystem.l(argumentA)) {
              if (typeSystem.g0(argumentA) != typeSystem.g0(argumentB)) {
                return false;
              }

              if (!isSameTypeArgument(typeSystem, typeSystem.i(argumentA), typeSystem.i(argumentB))) {
                return false;
              }
            }
          } while (index < argumentCount);
        }

        return true;
      }
    } else {
      return false;
    }
  }

  /**
   * Identical references match at once. When b yields non-null for both sides, they are compared
   * with isSameType. When x yields non-null for both, both the f and d parts must match. Any other
   * mix, such as one side from b and the other only from x, returns false.
   */
  public static final boolean isSameTypeArgument(tq.o typeSystem, tq.i_2 a, tq.i_2 b) {
    boolean result = true;
    if (a == b) {
      return true;
    }
    tq.j_2 simpleA = typeSystem.b(a);
    tq.j_2 simpleB = typeSystem.b(b);
    if (simpleA != null && simpleB != null) {
      return isSameType(typeSystem, simpleA, simpleB);
    }
    tq.g_2 flexibleA = typeSystem.x(a);
    tq.g_2 flexibleB = typeSystem.x(b);
    if (flexibleA != null && flexibleB != null) {
      return !isSameType(typeSystem, typeSystem.f(flexibleA), typeSystem.f(flexibleB))
          || !isSameType(typeSystem, typeSystem.d(flexibleA), typeSystem.d(flexibleB)) ? false : result;
    }
    return false;
  }

  // Values outside the nanosecond range are stored in milliseconds.
  public static final long toDuration(int value, br.d_2 unit) {
    long duration;
    // For units up to SECONDS any int fits in nanoseconds: 2,147,483,647 seconds is about 2.1e18
    // ns, below the 4.6e18 limit, so no range check is needed.
    if (unit.compareTo(br.d_2.SECONDS) <= 0) {
      duration = encodeLong(dk.d0_2.d(value, unit, br.d_2.NANOSECONDS));
    } else {
      long longValue = value;
      br.d_2 nanoseconds = br.d_2.NANOSECONDS;
      // The nanosecond limit converted into the caller's unit. For DAYS it is 53,375, so a value
      // of 100,000 days takes the millisecond branch: 100,000 × 86,400,000 = 8.64e12 ms, encoded
      // with the flag bit.
      long maxInUnit = dk.d0_2.d(4611686018426999999L, nanoseconds, unit);
      if (-maxInUnit <= longValue && longValue <= maxInUnit) {
        duration = encodeLong(dk.d0_2.d(longValue, unit, nanoseconds));
      } else {
        br.d_2 milliseconds = br.d_2.MILLISECONDS;
        final long converted = milliseconds.l.convert(longValue, unit.l);
        // The bounds ±4611686018427387903 (2^62−1) are the widest range whose values still fit in
        // a long after encodeLongWithFlag shifts left and adds one.
        duration = encodeLongWithFlag(af.c_2.p(converted, -4611686018427387903L, 4611686018427387903L));
      }
    }

    return duration;
  }

  /**
   * Flipping the sign bit maps unsigned order onto signed order. For example, -1 (0xFFFFFFFF)
   * becomes 0x7FFFFFFF and 1 becomes 0x80000001, so -1 ranks above 1.
   */
  public static final int compareUnsignedInt(final int first, final int second) {
    return jf.g_2.j(first ^ Integer.MIN_VALUE, second ^ Integer.MIN_VALUE);
  }

  public static void evaluateJs(final q7_2 webView, String functionName, final String arguments) {
    // Produces functionName(arguments); with capacity 3 for the added '(', ')' and ';'. arguments
    // is inserted verbatim, so callers must pass script text that is already formatted.
    webView.b(new StringBuilder(functionName.length() + 3 + arguments.length()).append(functionName).append("(").append(arguments).append(");").toString());
  }

  public static np1 buildAdSizes(Context context, List screenSizes) {
    ArrayList adSizeList = new ArrayList<>();
    // Entries with flag c become the shared ji.f_2.m constant; the rest are built from a and b.
    // List order is kept in the array given to np1.
    for (gp0 adSize : (List<gp0>) screenSizes) {
      if (adSize.c) {
        adSizeList.add(ji.f_2.m);
        continue;
      }
      adSizeList.add(new ji.f_2(adSize.a, adSize.b));
    }

    ji.f_2[] sizes = (ji.f_2[]) adSizeList.toArray(new ji.f_2[adSizeList.size()]);
    return new np1(context, sizes);
  }

  // Decodes a four-byte UTF-8 sequence into a surrogate pair.
  public static void decodeUtf8FourBytes(byte byte1, byte byte2, byte byte3, byte byte4, char[] resultArr, int resultPos) throws q71 {
    // Bytes two to four must be continuation bytes. The arithmetic test then keeps the code point
    // within U+10000 to U+10FFFF: with lead 0xF0 the second byte must be at least 0x90, and with
    // lead 0xF4 it must be at most 0x8F. So F0 80 and F4 90 both throw.
    if (isNotTrailingByte(byte2) || byte2 + 112 + (byte1 << 28) >> 30 != 0 || isNotTrailingByte(byte3) || isNotTrailingByte(byte4)) {
      throw q71.h();
    }
    // Only the low three bits of byte1 are used; the caller must already have classified it as a
    // four-byte lead.
    int codePoint = (byte1 & 7) << 18 | (byte2 & 0x3f) << 12 | (byte3 & 0x3f) << 6 | byte4 & 0x3f;
    // 55232 is 0xD800 − 0x40, which folds the subtraction of 0x10000 into the high surrogate.
    // U+1F600 gives 0x7D + 0xD7C0 = 0xD83D, then 0x200 + 0xDC00 = 0xDE00. Two chars are written,
    // so resultPos + 1 must be in range.
    resultArr[resultPos] = (char) ((codePoint >>> 10) + 55232);
    resultArr[resultPos + 1] = (char) ((codePoint & 0x3ff) + 56320);
  }

  public static void decodeUtf8ThreeBytes(byte byte1, byte byte2, byte byte3, char[] resultArr, int resultPos) throws q71 {
    // Lead 0xE0 (-32) needs a second byte of at least 0xA0 to reject overlong forms. Lead 0xED
    // (-19) needs one below 0xA0, which keeps surrogate code points D800 to DFFF out.
    if (isNotTrailingByte(byte2) || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96 || isNotTrailingByte(byte3)) {
      throw q71.h();
    }
    resultArr[resultPos] = (char) ((byte1 & 0xf) << 12 | (byte2 & 0x3f) << 6 | byte3 & 0x3f);
  }

  public static void decodeUtf8TwoBytes(byte byte1, byte byte2, char[] resultArr, int resultPos) throws q71 {
    // -62 is 0xC2, so the overlong leads 0xC0 and 0xC1 throw, as do continuation bytes 0x80 to
    // 0xBF passed as a lead.
    if (byte1 < -62 || isNotTrailingByte(byte2)) {
      throw q71.h();
    }
    resultArr[resultPos] = (char) ((byte1 & 0x1f) << 6 | byte2 & 0x3f);
  }

  public static void sendAfmaReceiveMessage(q7_2 webView, String info, JSONObject messageDataJson) {
    // A null message becomes an empty JSON object. info sits inside single quotes unescaped, so it
    // must not contain a quote. The `|| function() {}` guard makes the call a no-op when the page
    // defines no receiver.
    String data = (messageDataJson == null ? new JSONObject() : messageDataJson).toString();
    StringBuilder builder = new StringBuilder();
    builder.append("(window.AFMA_ReceiveMessage || function() {})('");
    builder.append(info);
    builder.append("'");
    builder.append(",");
    builder.append(data);
    builder.append(");");
    String msg = builder.toString();
    String logMessage;
    if (msg.length() != 0) {
      logMessage = "Dispatching AFMA event: ".concat(msg);
    } else {
      logMessage = new String("Dispatching AFMA event: ");
    }

    dk.c0_2.A(logMessage);
    webView.b(builder.toString());
  }

  public static gp0 toAdSizeParcel(np1 adSize) {
    if (adSize.t) {
      return new gp0(-3, 0, true);
    }
    return new gp0(adSize.p, adSize.m, false);
  }

  public static String digestFiles(List files) throws IOException, NoSuchAlgorithmException {
    MessageDigest digest = MessageDigest.getInstance("SHA256");
    byte[] buffer = new byte[8192];
    // All files feed one digest in list order, with no boundary marker, so files holding "ab" and
    // "c" hash the same as "a" and "bc". An empty list hashes empty input. Each stream is closed
    // even when reading fails.
    for (File file : (List<File>) files) {
      try (InputStream stream = new FileInputStream(file)) {
        int count;
        do {
          count = stream.read(buffer);
          if (count > 0) {
            digest.update(buffer, 0, count);
          }
        } while (count != -1);
      }
    }

    // Flags 11 combine NO_PADDING (1), NO_WRAP (2) and URL_SAFE (8), giving unpadded URL-safe text
    // on a single line.
    return Base64.encodeToString(digest.digest(), 11);
  }

  /**
   * Appends through StringBuilder.append(Object), so the toString of each mapType result forms one
   * piece of the descriptors getJvmSignature builds.
   */
  public static final void appendDescriptorType(StringBuilder builder, qq.y_2 type) {
    builder.append(mapType(type));
  }

  public static void beginSectionIfSupported(String name) {
    // Trace.beginSection exists from Android API level 18, matching the >= 18 gate. Pair each call
    // with endSectionIfSupported, which reads the same gate field; the legacy pair reads fk1.a,
    // and mixing the two pairs can leave sections unbalanced.
    if (gi.f0_2.a >= 18) {
      Trace.beginSection(name);
    }

  }

  public static void beginSectionLegacy(String name) {
    if (fk1.a >= 18) {
      Trace.beginSection(name);
    }

  }

  public static String getJvmSignature(bp.u_2 function, boolean withReturnType, boolean withName, int defaultsMask) {
    int voidReturn = 1;
    // Bits 1 and 2 of defaultsMask force withReturnType and withName to true. getOwnerInternalName
    // passes 3, so both are on even though it passes false for each.
    if ((defaultsMask & 1) != 0) {
      withReturnType = true;
    }
    boolean appendName = (defaultsMask & 2) != 0 ? true : withName;

    StringBuilder builder = new StringBuilder();
    if (appendName) {
      String name;
      // bp.j_2 functions are named <init> and, further down, always end in V.
      if (function instanceof bp.j_2) {
        name = "<init>";
      } else {
        name = function.getName().k();
      }
      builder.append(name);
    }

    builder.append("(");
    // A receiver parameter, when present, is appended before the value parameters.
    bp.v0 receiverParameter = function.w0();
    if (receiverParameter != null) {
      qq.y_2 receiverType = receiverParameter.c();
      appendDescriptorType(builder, receiverType);
    }

    for (bp.w0_2 parameter : function.l()) {
      qq.y_2 parameterType = parameter.c();
      appendDescriptorType(builder, parameterType);
    }

    builder.append(")");
    if (withReturnType) {
      // V is written when the return type passes yo.g_2.O, unless it also passes qq.y0_2.g (the
      // check isTypeNullable uses) or the function is a bp.i0. Every other return type goes
      // through appendDescriptorType.
      if (!(function instanceof bp.j_2)) {
        qq.y_2 type = function.g();
        jf.g_2.f(type);
        if (yo.g_2.O(type)) {
          qq.y_2 returnType = function.g();
          jf.g_2.f(returnType);
          if (qq.y0_2.g(returnType) || function instanceof bp.i0) {
            voidReturn = 0;
          }
        } else {
          voidReturn = 0;
        }
      }

      if (voidReturn != 0) {
        builder.append("V");
      } else {
        qq.y_2 type = function.g();
        jf.g_2.f(type);
        appendDescriptorType(builder, type);
      }
    }

    return builder.toString();
  }

  public static final String getOwnerInternalName(bp.a_2 member) {
    // Returns null at each early exit: cq.f_2.t holds, the container is not a bp.e_2, its name has
    // flag m set, or member.a() is not a bp.n0_2.
    if (cq.f_2.t(member)) {
      return null;
    }
    bp.k_2 container = member.b();
    bp.e_2 klass;
    if (container instanceof bp.e_2) {
      klass = (bp.e_2) container;
    } else {
      klass = null;
    }

    if (klass == null) {
      return null;
    }
    if (klass.getName().m) {
      return null;
    }
    bp.a_2 original = member.a();
    bp.n0_2 function;
    if (original instanceof bp.n0_2) {
      function = (bp.n0_2) original;
    } else {
      function = null;
    }

    if (function == null) {
      return null;
    }
    String signature = getJvmSignature(function, false, false, 3);
    ap.c_2 classMap = ap.c_2.a;
    zp.d_2 fqName = gq.a_2.g(klass).j();
    zp.b_2 classId = classMap.g(fqName);
    String internalName;
    // The class map lookup by fully qualified name wins when it finds an id; otherwise e.f_2.n
    // derives the name from the class itself. The result is joined to the signature with a dot.
    if (classId == null) {
      internalName = e.f_2.n(klass, a3.u_2.q);
    } else {
      internalName = hq.b_2.b(classId).e();
    }

    return internalName + "." + signature;
  }

  public static final long encodeLongWithFlag(long value) {
    br.b_2.a_2 durationCompanion = br.b_2.l;
    int ignoredValue = br.c_2.a;
    // A set low bit marks the millisecond form, so 5 ms is stored as 11. Inputs beyond ±(2^62−1)
    // would lose their top bit in the shift.
    return (value << 1) + 1L;
  }

  public static final long encodeLong(long value) {
    br.b_2.a_2 durationCompanion = br.b_2.l;
    int ignoredValue = br.c_2.a;
    // Bit 0 stays clear for the nanosecond form, so 5 ns is stored as 10.
    return value << 1;
  }

  public static void endSectionIfSupported() {
    if (gi.f0_2.a >= 18) {
      android.os.Trace.endSection();
    }

  }

  public static void endSectionLegacy() {
    if (fk1.a >= 18) {
      android.os.Trace.endSection();
    }

  }

  public static View findViewByIdRecursive(View view, int target) {
    // Only children are searched. A view that is not a ViewGroup returns null even if its own id
    // matches. Each child's findViewById checks that child and its descendants in child order, and
    // the first hit wins.
    if (!(view instanceof ViewGroup)) {
      return (View) null;
    } else {
      ViewGroup parent = (ViewGroup) view;
      int i = 0;

      for (int childCount = parent.getChildCount(); i < childCount; ++i) {
        View child = parent.getChildAt(i).findViewById(target);
        if (child != null) {
          return child;
        }
      }

      return (View) null;
    }
  }

  // Looks the id up among main-track clips, then overlays, then audio clips.
  public static final TimelineItem findElementById(TimelineDescription timeline, String id) {
    Iterator<OutputMainVideoClipDescription> clips = timeline.getVideoTrack().getClips().iterator();

    Object match;
    while (true) {
      if (!clips.hasNext()) {
        match = null;
        break;
      }

      Object element = clips.next();
      if (jf.g_2.c(((OutputMainVideoClipDescription.OutputMainVideoClipDescriptionImpl) element).id, id)) {
        match = element;
        break;
      }
    }

    // A null match falls through to the overlay search, and a null there falls through to the
    // audio clips.
    TimelineItem item = (OutputMainVideoClipDescription) match;
    if (item == null) {
      Iterator<VisualOutputDescription> overlays = timeline.getOverlays().iterator();

      while (true) {
        if (!overlays.hasNext()) {
          match = null;
          break;
        }

        Object element = overlays.next();
        if (jf.g_2.c(((VisualOutputDescription) element).getId(), id)) {
          match = element;
          break;
        }
      }

      item = (TimelineItem) match;
      if (item == null) {
        ArrayList audioClips = new ArrayList<>();
        // Clips from every audio track are gathered in track order through ao.n_2.V and then
        // searched, so the first match across tracks wins. The result is null when no category
        // holds the id.
        for (AudioTrackDescription track : (Iterable<AudioTrackDescription>) timeline.getAudioTracks()) {
          ao.n_2.V(audioClips, track.getClips());
        }

        Object found = null;
        Iterator audioIterator = audioClips.iterator();
        while (audioIterator.hasNext()) {
          Object element = audioIterator.next();
          if (jf.g_2.c(((AudioClipDescription.AudioClipDescriptionImpl) element).id, id)) {
            found = element;
            break;
          }
        }

        return (TimelineItem) found;
      }
    }

    return item;
  }

  public static final long getDurationMicros(Timeline timeline) {
    return TimelineUtilsKt.durationMicros(timeline.getVideoTrack());
  }

  public static final boolean isUnsignedType(qq.y_2 type) {
    qq.b1_2 unwrapped = type.Z0();
    return unwrapped instanceof qq.q_2 || unwrapped instanceof qq.s_2 && ((qq.s_2) unwrapped).d1() instanceof qq.q_2;
  }

  public static final boolean isRetainedClass(yo.c_2 mapping, bp.e_2 classDescriptor) {
    // True only when cq.f_2.p holds and the class id's g value is in the static set yo.c_2.b. A
    // missing class id tests null for membership.
    if (cq.f_2.p(classDescriptor)) {
      Set classIds = yo.c_2.b;
      zp.b_2 classId = gq.a_2.f(classDescriptor);
      if (ao.p_2.b0(classIds, classId == null ? null : classId.g())) {
        return true;
      }
    }
    return false;
  }

  public static final boolean isTypeNullable(qq.y_2 type) {
    return qq.y0_2.g(type);
  }

  @Override
  public Object a() {
    dk.l1<Long> flag = dk.m1_2.b;
    // Calls z7_2.m.a().A() afresh on every invocation; nothing is cached.
    return z7_2.m.a().A();
  }

  @Override
  public void v(Object component) {
    ((fw) component).U();
  }

  public static final int compareUnsignedLong(long first, long second) {
    long flippedFirst = first ^ Long.MIN_VALUE;
    long flippedSecond = second ^ Long.MIN_VALUE;
    // The same sign-bit flip as compareUnsignedInt: -1L becomes Long.MAX_VALUE and 1L becomes
    // Long.MIN_VALUE + 1, so the result is 1.
    return flippedFirst < flippedSecond ? -1 : (flippedFirst == flippedSecond ? 0 : 1);
  }

  public static boolean isNotTrailingByte(byte value) {
    // Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes. Anything above -65, whether
    // ASCII or a lead byte, is rejected as a trailing byte.
    return value > -65;
  }

  public static boolean isAsciiByte(byte b) {
    return b >= 0;
  }

  public static long readUnsignedInt(byte[] buffer, int pos) {
    int low = readUnsignedShort(buffer, pos);
    // Little-endian: the second short supplies the high 16 bits. The mask undoes sign extension,
    // so bytes 01 00 00 80 give 0x80000001 = 2147483649 rather than a negative value. pos + 3 must
    // be in range.
    return (readUnsignedShort(buffer, pos + 2) << 16 | low) & 0xffffffffL;
  }

  public static int readUnsignedShort(byte[] buffer, int pos) {
    // Masking with 255 strips the byte's sign, so bytes FF 01 read as 0x01FF = 511.
    return (buffer[pos] & 255) | ((buffer[pos + 1] & 255) << 8);
  }

  public static boolean isFirstGroup(int contentType) {
    // 2, 3 and 7 fall in both this group and isThirdGroup, 1 only in this one, 4 to 6 only in
    // isSecondGroup, and 8 in none.
    return contentType == 1 || contentType == 7 || contentType == 2 || contentType == 3;
  }

  public static boolean isSecondGroup(int contentType) {
    return contentType == 5 || contentType == 6 || contentType == 4;
  }

  public static boolean isThirdGroup(int contentType) {
    return contentType == 2 || contentType == 7 || contentType == 3;
  }

  /**
   * Order matters: (5, 1) is true, but (1, 5) falls through every branch to false. No value
   * conflicts with itself, and 6 accepts 5 as a partner.
   */
  public static boolean isConflictingPair(int groupType1, int groupType2) {
    if (groupType1 == 5 && groupType2 != 5) {
      return true;
    }
    if (groupType1 == 6 && groupType2 != 6 && groupType2 != 5) {
      return true;
    }
    if (groupType1 == 4 && groupType2 != 4) {
      return true;
    }
    if (groupType1 == 3 && (groupType2 == 2 || groupType2 == 7 || groupType2 == 1 || groupType2 == 8)) {
      return true;
    }
    return groupType1 == 2 && (groupType2 == 1 || groupType2 == 8);
  }

  public static final boolean isOneOrTwo(int i) {
    return i == 1 || i == 2;
  }

  @Override
  public void p(Object o) {
    ((gm1) o).b0();
  }
}
