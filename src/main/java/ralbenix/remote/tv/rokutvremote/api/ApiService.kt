/*
 * Declares Retrofit endpoints: a GET whose body Gson parses into SaleEvent objects, and three POST
 * uploads that take the caller's values as query parameters. Each method returns an unstarted
 * Call, which the caller must execute or enqueue.
 */
package ralbenix.remote.tv.rokutvremote.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import ralbenix.remote.tv.rokutvremote.model.SaleEvent

interface ApiService {

    @GET("api/getPurchaseInfo/roku-app?sign=YOUR_SIGN_KEY")
    fun getSaleEvents(): Call<List<SaleEvent>>

    @POST("input/15985?t=v&k=(null)")
    fun uploadVideo(
        @retrofit2.http.Query("u") mac: String,
        @retrofit2.http.Query("videoName") name: String,
        @retrofit2.http.Query("videoFormat") ext: String
    ): Call<ResponseBody>

    @POST("input/15985?t=a&k=(null)")
    fun uploadAudio(
        @retrofit2.http.Query("u") mac: String,
        @retrofit2.http.Query("songName") name: String,
        @retrofit2.http.Query("songFormat") ext: String,
        @retrofit2.http.Query("artistName") artist: String
    ): Call<ResponseBody>

    /**
     * Because mac is nullable, Retrofit leaves the u parameter out of the URL when mac is null.
     */
    @POST("input/15985?t=p")
    fun uploadImage(
        @retrofit2.http.Query("u") mac: String?
    ): Call<ResponseBody>
}
