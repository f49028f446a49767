/*
 * Holds one credential: its lookup key, its source, and the secret as a mutable char array.
 */
package app.net;

public final class CredentialEntry extends i.BaseEntry {
    public char[] secret;
    public final CredentialSource source;
    public final String key;

    public CredentialEntry(String key, CredentialSource source, char[] secret) {
        this.key = key;
        this.secret = secret;
        this.source = source;
    }
}
