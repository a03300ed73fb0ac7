// Stand-in for Firebase Instance ID's InstanceIdResult: holds the token.
package f.c.d.q;

public final class a {
    private final String token;

    public a(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
