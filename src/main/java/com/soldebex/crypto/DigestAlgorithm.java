package com.soldebex.crypto;

/**
 * Digest algorithms that certificates are fingerprinted with; value is the number handed to the
 * native layer.
 */
public enum DigestAlgorithm {
    e_sha256(0);

    public final int value;

    DigestAlgorithm(int value) {
        this.value = value;
    }
}
