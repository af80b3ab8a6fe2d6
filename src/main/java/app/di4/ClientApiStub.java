/*
 * Decodes incoming binder transactions for the client API and answers each with a binder-backed
 * service object. For each transaction code, dispatchTransaction reads the arguments from the
 * request parcel in a fixed order and builds or fetches the service. It then writes a no-exception
 * header and the service interface to the reply parcel. Some codes delegate to the concrete
 * ClientApi subclass through a cast; the others build services from an AdsComponent created for
 * the caller's context, adapter creator and client version. Codes it does not handle return false
 * and write nothing.
 */
package app.di4;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.ClientApi;

import java.util.HashMap;
import java.util.Objects;

import wrapper.ObjectBinder;
import wrapper.WrappedObject;

public abstract class ClientApiStub extends TransactionBinder implements ClientApiService {

	public ClientApiStub() {
		// The interface descriptor under which this stub is registered with the base binder.
		super("com.google.android.gms.ads.internal.client.IClientApi");
	}

	/**
	 * Returns true for codes 1 to 15. Arguments must be read in exactly the order the caller wrote
	 * them, because reading one out of order shifts every later value. The casts to ClientApi on
	 * codes 1, 2, 8 and 10 throw ClassCastException if this stub is not a ClientApi.
	 */
	@Override
	public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {

		switch (i) {
			case 1: {
				WrappedObject iObjectWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				AdSizeParcel adSize = ParcelUtil.readParcelable(parcel, AdSizeParcel.CREATOR);
				String readString = parcel.readString();
				AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
				int readInt = parcel.readInt();
				// Codes 1 and 2 share one argument layout and differ only in which ClientApi
				// method receives it.
				AdManager adManager = ((ClientApi) this).o3(iObjectWrapper, adSize, readString, adapterCreator, readInt);
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, adManager);
				break;
			}
			case 2: {
				WrappedObject iObjectWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				AdSizeParcel adSize = ParcelUtil.readParcelable(parcel, AdSizeParcel.CREATOR);
				String readString = parcel.readString();
				AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
				int readInt = parcel.readInt();
				AdManager adManager = ((ClientApi) this).I2(iObjectWrapper, adSize, readString, adapterCreator, readInt);
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, adManager);
				break;
			}
			case 3: {
				WrappedObject iObjectWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				String readString = parcel.readString();
				AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
				int readInt = parcel.readInt();
				// The wrapped object must unwrap to a Context, otherwise the cast throws; the same
				// context seeds both the component and the loader service.
				Context context = (Context) ObjectBinder.unwrap(iObjectWrapper);
				AdsComponent component = AdsComponent.create(context, adapterCreator, readInt);
				AdLoaderService loaderService = new AdLoaderService(component, context, readString);
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, loaderService);
				break;
			}
			case 4: {
				// Code 4 reads its binder argument only to consume it, and replies with a null
				// interface.
				WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, null);
				break;
			}
			case 5: {
				WrappedObject iObjectWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				WrappedObject iObjectWrapper2 = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				// Both wrapped objects must be FrameLayouts, otherwise the casts throw.
				FrameLayout frameLayout = (FrameLayout) ObjectBinder.unwrap(iObjectWrapper);
				FrameLayout frameLayout2 = (FrameLayout) ObjectBinder.unwrap(iObjectWrapper2);
				NativeViewDelegate viewDelegate = new NativeViewDelegate(frameLayout, frameLayout2);
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, viewDelegate);
				break;
			}
			case 6: {
				WrappedObject iObjectWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
				int readInt = parcel.readInt();
				Context context = (Context) ObjectBinder.unwrap(iObjectWrapper);
				LoaderBuilder builder = AdsComponent.create(context, adapterCreator, readInt).loaderBuilder();
				Objects.requireNonNull(context);
				builder.context = context;
				// Code 6 reads no ad unit id, so the loader component receives whatever adUnitId
				// the builder already holds.
				PrimaryLoader primaryLoader = new LoaderComponent(builder.parent, context, builder.adUnitId, null).primaryLoader.get();
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, primaryLoader);
				break;
			}
			case 7: {
				// Code 7 behaves like code 4: it consumes one binder and replies with null.
				WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, null);
				break;
			}
			case 8: {
				WrappedObject iObjectWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				OverlayService overlay = ((ClientApi) this).v2(iObjectWrapper);
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, overlay);
				break;
			}
			case 9: {
				WrappedObject iObjectWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				int readInt = parcel.readInt();
				// Code 9 reads no adapter creator, so the component is created from the context
				// and version alone.
				SettingsService settings = AdsComponent.createForVersion((Context) ObjectBinder.unwrap(iObjectWrapper), readInt).settingsService();
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, settings);
				break;
			}
			case 10: {
				WrappedObject iObjectWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				AdSizeParcel adSize = ParcelUtil.readParcelable(parcel, AdSizeParcel.CREATOR);
				String readString = parcel.readString();
				int readInt = parcel.readInt();
				// Code 10 reads no adapter creator either and passes the remaining arguments to
				// the ClientApi method.
				AdManager adManager = ((ClientApi) this).N4(iObjectWrapper, adSize, readString, readInt);
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, adManager);
				break;
			}
			case 11: {
				WrappedObject iObjectWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				WrappedObject iObjectWrapper2 = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				WrappedObject iObjectWrapper3 = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				View view = (View) ObjectBinder.unwrap(iObjectWrapper);
				// The maps are unwrapped as raw HashMaps, so their key and value types are not
				// checked here.
				HashMap hashMap = (HashMap) ObjectBinder.unwrap(iObjectWrapper2);
				HashMap hashMap2 = (HashMap) ObjectBinder.unwrap(iObjectWrapper3);
				NativeViewHolderDelegate holderDelegate = new NativeViewHolderDelegate(view, hashMap, hashMap2);
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, holderDelegate);
				break;
			}
			case 12: {
				WrappedObject iObjectWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				String readString = parcel.readString();
				AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
				int readInt = parcel.readInt();
				Context context = (Context) ObjectBinder.unwrap(iObjectWrapper);
				LoaderBuilder builder = AdsComponent.create(context, adapterCreator, readInt).loaderBuilder();
				Objects.requireNonNull(context);
				builder.context = context;
				// Unlike code 6, code 12 stores the parcel's ad unit id in the builder and passes
				// it straight to the loader component.
				builder.adUnitId = readString;
				SecondaryLoader secondaryLoader = new LoaderComponent(builder.parent, context, readString, null).secondaryLoader.get();
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, secondaryLoader);
				break;
			}
			case 13: {
				WrappedObject iObjectWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				AdSizeParcel adSize = ParcelUtil.readParcelable(parcel, AdSizeParcel.CREATOR);
				String readString = parcel.readString();
				AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
				int readInt = parcel.readInt();
				Context context = (Context) ObjectBinder.unwrap(iObjectWrapper);
				VersionedManagerBuilder builder = AdsComponent.create(context, adapterCreator, readInt).versionedManagerBuilder();
				Objects.requireNonNull(readString);
				builder.adUnitId = readString;
				Objects.requireNonNull(context);
				builder.context = context;
				BuilderChecks.checkSet((String) builder.adUnitId, String.class);
				VersionedManagerComponent component = new VersionedManagerComponent((AppComponentImpl) builder.appComponent, (Context) builder.context, (String) builder.adUnitId, null);
				// Example: with a configured minimum of 5, a client version of 5 receives the
				// current manager and a version of 4 receives the legacy one.
				Flag<Integer> flag = FeatureFlags.CURRENT_MANAGER_MIN_VERSION;
				// clients at or above the configured version get the current manager
				VersionedAdManager adManager = readInt >= Experiments.instance.flagValues.get(flag).intValue() ? (CurrentAdManager) component.currentManager.get() : (LegacyAdManager) component.legacyManager.get();
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, adManager);
				break;
			}
			case 14: {
				WrappedObject iObjectWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
				int readInt = parcel.readInt();
				// Codes 14 and 15 share one layout and differ only in which service the component
				// returns.
				QueryService queryService = AdsComponent.create((Context) ObjectBinder.unwrap(iObjectWrapper), adapterCreator, readInt).queryService();
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, queryService);
				break;
			}
			case 15: {
				WrappedObject iObjectWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
				AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
				int readInt = parcel.readInt();
				SignalService signalService = AdsComponent.create((Context) ObjectBinder.unwrap(iObjectWrapper), adapterCreator, readInt).signalService();
				parcel2.writeNoException();
				ParcelUtil.writeInterface(parcel2, signalService);
				break;
			}
			default:
				// Unhandled codes leave the reply parcel untouched.
				return false;
		}
		return true;
	}
}
