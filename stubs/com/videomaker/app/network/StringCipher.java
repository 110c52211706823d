// Stand-in for the app's StringCipher (com.videomaker.app.network). The category URLs in MainActivity are
// encrypted and hidden on purpose: this stand-in holds no key, decodes nothing and is no working decoder.
// decrypt always throws the InvalidKeyException that MainActivity already catches, so no category request
// is sent.
package com.videomaker.app.network;

import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public final class StringCipher {
    private StringCipher() {
    }

    public static String decrypt(String s) throws BadPaddingException, InvalidKeyException, IllegalBlockSizeException {
        throw new InvalidKeyException("no key: the category URLs are not decoded");
    }
}
