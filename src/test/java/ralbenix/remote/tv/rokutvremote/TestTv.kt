package ralbenix.remote.tv.rokutvremote

import android.content.Context
import java.io.Closeable
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import ralbenix.remote.tv.rokutvremote.model.Device
import ralbenix.remote.tv.rokutvremote.util.DeviceLookup
import ralbenix.remote.tv.rokutvremote.util.DeviceStore

/**
 * A TV for tests: okhttp's MockWebServer on 127.0.0.1 answering the ECP calls the app makes. It keeps every request,
 * and for `POST /input/15985?u=<url>` it fetches that URL as a TV would and keeps the bytes that came back.
 */
class TestTv : Closeable {
    private val server = MockWebServer()
    /**
     * Filled on the server's thread and polled by tests, so it has to be a thread-safe queue.
     */
    val fetched = LinkedBlockingQueue<ByteArray>()

    /** When false, each request's connection is closed unanswered, as by a TV that has gone away. */
    @Volatile
    var answering = true

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Checked before anything else, so a dropped connection also covers the query
                // paths.
                if (!answering) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                val path = request.path.orEmpty()
                return when {
                    path == "/query/device-info" -> MockResponse().setBody(
                        "<device-info><serial-number>$SERIAL</serial-number><model-name>$MODEL</model-name>" +
                            "<friendly-device-name>Living room</friendly-device-name></device-info>"
                    )
                    path == "/query/apps" -> MockResponse().setBody(
                        "<apps><app id=\"12\" type=\"appl\" version=\"1\">News</app>" +
                            "<app id=\"837\" type=\"appl\" version=\"2\">Movies</app></apps>"
                    )
                    // The fetch runs synchronously inside dispatch, so the bytes are queued before
                    // the app gets its response.
                    path.startsWith("/input/") -> {
                        request.requestUrl?.queryParameter("u")?.let { fetched.add(URL(it).readBytes()) }
                        MockResponse()
                    }
                    else -> MockResponse()
                }
            }
        }
        // Port 0 lets the system pick a free port, which host then reads back.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    val host: String get() = "http://127.0.0.1:${server.port}"

    /** Stores and chooses this TV as a finished connect does. */
    fun connect(context: Context) {
        // Saves the device under this server's base URL. Setting launchCount to 1 overrides the 0
        // that setUp methods put there.
        DeviceLookup.saveDevice(context, Device(host, SERIAL, MODEL))
        DeviceStore.saveSerialNumber(context, SERIAL)
        RokuApplication.launchCount = 1
    }

    /** The next request the TV got, or null after [seconds]. */
    fun takeRequest(seconds: Long = 5): RecordedRequest? = server.takeRequest(seconds, TimeUnit.SECONDS)

    val requestCount: Int get() = server.requestCount

    /**
     * Tests call this in tearDown so no port stays bound between tests.
     */
    override fun close() = server.shutdown()

    companion object {
        const val SERIAL = "TEST0001"
        const val MODEL = "Test TV 4K"
    }
}
