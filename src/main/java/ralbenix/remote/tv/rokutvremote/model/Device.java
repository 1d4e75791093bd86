/*
 * Immutable record of one connected TV: the host used as the request base, the serial number and
 * the model name, all set once in the constructor. DeviceLookup stores it as JSON keyed by the
 * serial number and rebuilds it from there.
 */
package ralbenix.remote.tv.rokutvremote.model;

/**
 * A TV the app has connected to. The host is {@code http://<address>:<port>}, the base of every
 * ECP request.
 */
public class Device {
    private final String host;
    private final String serialNumber;
    private final String modelName;

    public Device(String host, String serialNumber, String modelName) {
        this.host = host;
        this.serialNumber = serialNumber;
        this.modelName = modelName;
    }

    public String getHost() {
        return host;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getModelName() {
        return modelName;
    }
}
