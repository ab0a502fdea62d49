package device;

/**
 * Marker for the device facades that work through the device service.
 */
public interface IDevice {
}
