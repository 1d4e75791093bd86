package ralbenix.remote.tv.rokutvremote.api

import android.content.Context
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ralbenix.remote.tv.rokutvremote.util.HostResolver

object ApiClient {

    private var retrofit: Retrofit? = null
    private var apiService: ApiService? = null

    /**
     * The Retrofit instance is cached. A call with another base than the cached one builds it
     * again, so a newly chosen host is used from then on.
     */
    private fun createRetrofit(base: String): Retrofit? {

        if (retrofit?.baseUrl() != base.toHttpUrl()) {
            val client = OkHttpClient.Builder()
                .build()


            retrofit = Retrofit.Builder()
                .baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        }
        return retrofit
    }

    fun getApiService(context: Context): ApiService? {
        val host = HostResolver.getHost(context)

        createRetrofit("$host/")

        // A new proxy is created on every call, from the cached Retrofit.
        apiService = retrofit?.create(ApiService::class.java)
        return apiService
    }
}
