package remote;

public interface RemoteListener {
}
