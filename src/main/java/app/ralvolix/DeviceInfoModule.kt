package app.ralvolix

import com.dormevan.base.utils.DeviceInfoProviderImpl

/**
 * This holds a singleton [DeviceInfoProviderImpl] instance.
 */
internal interface DeviceInfoModule {

  companion object {
    /**
     * Created on first access. The default lazy is synchronized, so every caller shares one
     * instance.
     */
    val deviceInfoProvider: DeviceInfoProviderImpl by lazy { DeviceInfoProviderImpl() }
  }
}
