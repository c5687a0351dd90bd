package host;

/** Marks an object a host screen hands its callbacks to. */
public interface HostCallback {
}
