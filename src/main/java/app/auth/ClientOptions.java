package app.auth;

// Options for the client built by ClientBuilder; equality and hashing are unsupported.
public final class ClientOptions implements z3.a_2.c_2 {

    /**
     * Has no fields; ClientBuilder casts its options argument to this type.
     */
    public ClientOptions() {}

    @Override
    public boolean equals(Object other) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }

}
