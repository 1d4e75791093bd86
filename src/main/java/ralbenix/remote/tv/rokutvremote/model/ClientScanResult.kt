package ralbenix.remote.tv.rokutvremote.model

/**
 * One row of the ARP table: the neighbour's IP address, its MAC address, the network device it
 * was seen on, and whether it answered.
 */
data class ClientScanResult(
        val ipAddr: String,
        val hwAddr: String,
        val device: String,
        val isReachable: Boolean
)
