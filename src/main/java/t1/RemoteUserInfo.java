package t1;

/** A remote user: package name and uid. */
public final class RemoteUserInfo {

    public final String packageName;
    public final int uid;

    public RemoteUserInfo(String packageName, int uid) {
        this.packageName = packageName;
        this.uid = uid;
    }
}
