package music.remote

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Where the Eclips music API is reached. The injected [EclipsApi] is built by the Oracle client,
 * so it calls the Oracle base URL (the API paths start with a slash: only that URL's host counts).
 * Read once at start: the Java system property eclips.base.url, when set, replaces that address
 * (so tests and local runs can point at a stand-in). The audio content host needs no setting of
 * its own: every content address (preview, soundwave and signed download URLs) comes in the API's
 * answers.
 */
internal object EclipsBaseUrl {
    private val url: String? = System.getProperty("eclips.base.url")

    /**
     * The API entities are Kotlin classes named by their @Json annotations.
     */
    internal val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * The API to call: one built for eclips.base.url when the property is set, else [injected].
     */
    fun api(injected: EclipsApi): EclipsApi =
        url?.let {
            Retrofit.Builder()
                .baseUrl(it)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
                .create(EclipsApi::class.java)
        } ?: injected
}
