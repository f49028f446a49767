/*
 * Builds a data-fetch URL and posts a download for it, but only when the network check passes. run
 * takes the base URL and context from AppContext and gathers the non-empty request parameters
 * while holding the RequestParams class lock. It then appends fixed flags, an orientation flag,
 * the stored last-modified time, a version code and a short public-key fingerprint. decodeBase64
 * turns the public key text into the bytes that are hashed for that fingerprint. The response is
 * routed through a ResponseCallback to a FetchCallback that holds the original request.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class DataFetchTask implements Runnable {
    public final DownloadRequest request;

    @Override
    public final void run() {
        DownloadRequest request = this.request;
        // When the check fails, nothing is posted and the request gets no callback from this task.
        if (!l5.NetworkChecker.isAvailable()) {
            Logger.debug("network unavailable");
        } else {
            if (DebugConfig.enabled) {
                Logger.debug("performDataFetch");
            }

            FetchCallback fetchCallback = new FetchCallback(request);
            String url = AppContext.fetchUrl;
            Context context = AppContext.context;
            // "ie" and "is" start out excluded; each stays excluded unless it appears among the
            // first six query keys.
            ArrayList excludedKeys = new ArrayList();
            excludedKeys.add("ie");
            excludedKeys.add("is");
            String query;
            // The RequestParams class lock is held while queryKeys and paramMap are read, so other
            // code locking the same class sees them consistently.
            synchronized (RequestParams.class) {
                String[] queryKeys = RequestParams.queryKeys;

                String key;
                // Only indices 0 to 5 are checked, so queryKeys must hold at least six entries or
                // this throws ArrayIndexOutOfBoundsException.
                for (int i = 0; i < 6; ++i) {
                    key = queryKeys[i];
                    if (excludedKeys.contains(key)) {
                        excludedKeys.remove(key);
                    }
                }

                HashMap params = new HashMap();
                RequestParams.fillCommonParams(context);
                // The map is copied, so adding "ntt" and removing excluded keys below leaves the
                // shared paramMap unchanged.
                HashMap allParams = new HashMap(RequestParams.paramMap);
                String value = DeviceUtils.getNetworkType(context);
                RequestParams.putIfNotEmpty("ntt", value, allParams);
                Iterator excludedIterator = excludedKeys.iterator();

                while (excludedIterator.hasNext()) {
                    value = (String) excludedIterator.next();
                    allParams.remove(value);
                }

                Iterator keyIterator = allParams.keySet().iterator();

                while (keyIterator.hasNext()) {
                    key = (String) keyIterator.next();
                    value = (String) allParams.get(key);
                    // TextUtils.isEmpty is true for both null and "", so either kind of value
                    // keeps its key out of the query.
                    if (!TextUtils.isEmpty(value)) {
                        params.put(key, value);
                    }
                }

                query = m5.QueryStringBuilder.build(params);
            }

            // The query is joined with "&" if the base URL already has a "?", otherwise with "?";
            // "&lp=" is left open and its value is appended below.
            url = (new StringBuilder(url)).append(url.contains("?") ? "&" : "?").append(query).append("&platform=0").append("&lp=").toString();
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int portrait;
            // lp is 1 only when height exceeds width, for example 1080x2340 gives 1, while
            // 2340x1080 or a square display gives 0.
            if (metrics.heightPixels > metrics.widthPixels) {
                portrait = 1;
            } else {
                portrait = 0;
            }

            url = (new StringBuilder(url)).append(portrait).append("&lastModified=").append(((PrefStore) PrefHolder.store).getString("key_last_modified_time")).toString();
            String versionCode = "hw-1.2.0";
            url = (new StringBuilder(url)).append("&versionCode=").append(versionCode).toString();
            url = (new StringBuilder(url)).append("&pubkey=").toString();

            // the key is sent as the first four bytes of its SHA1 digest, re-encoded
            byte[] publicKey = decodeBase64(b2.EntryPointFactory.getPublicKey().getBytes());
            Digester digester = DigestHolder.instance;
            byte[] digest = null;
            try {
                // If SHA1 is unavailable the exception is swallowed, digest stays null and the
                // pubkey parameter is sent empty.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                messageDigest.reset();
                messageDigest.update(publicKey);
                digest = messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
            }

            String fingerprint;
            if (digest == null) {
                fingerprint = "";
            } else {
                // Only the first 4 of SHA1's 20 digest bytes are kept and Base64-encoded as the
                // fingerprint.
                byte[] prefix = new byte[4];
                for (int i = 0; i < 4; ++i) {
                    prefix[i] = digest[i];
                }
                try {
                    fingerprint = new String(Base64Codec.encode(prefix), "US-ASCII");
                } catch (UnsupportedEncodingException e) {
                    // US-ASCII is a charset every Java platform must support, so this branch is
                    // not expected to run.
                    throw new AssertionError(e);
                }
            }

            url = (new StringBuilder(url)).append(fingerprint).toString();
            if (DebugConfig.enabled) {
                Logger.debug("url=" + url);
            }

            PriorityExecutor executor = PriorityExecutor.getInstance();
            Context appContext = AppContext.context;
            ResponseCallback callback = new ResponseCallback(fetchCallback);
            NotifyTask task = new NotifyTask(url);
            task.code = 73728;
            // The download is handed to the shared PriorityExecutor, so run returns before any
            // response arrives.
            executor.post(new DownloadTask(appContext, task, callback));
        }
    }

    // table entries: -1 skips the character, -2 marks padding
    private static byte[] decodeBase64(byte[] input) {
        // In this table, -1 means a character is skipped and -2 means padding; any other negative
        // value is rejected below.
        int[] table = Base64Codec.Decoder.DECODE;
        int length = input.length;
        // This is an upper bound: 8 input characters give room for 6 bytes. Skipped characters or
        // padding leave it too large, so the array is trimmed at the end.
        int capacity = length * 3 / 4;
        byte[] output = new byte[capacity];
        int pos = 0;
        int state = 0;
        int value = 0;
        int outLen = 0;

        while (pos < length) {
            // State 0 is a group boundary, so the fast loop can decode whole groups of four.
            // States 1 to 3 count the characters held in value, and states 4 and 5 follow padding.
            if (state == 0) {
                // whole groups of four valid characters
                while (pos + 4 <= length) {
                    value = table[input[pos] & 0xff] << 18
                            | table[input[pos + 1] & 0xff] << 12
                            | table[input[pos + 2] & 0xff] << 6
                            | table[input[pos + 3] & 0xff];
                    // A negative table entry stays negative after the shift and sets the sign bit
                    // of the OR, so any skip, padding or invalid character ends the fast path and
                    // the state machine handles it.
                    if (value < 0) {
                        break;
                    }
                    output[outLen + 2] = (byte) value;
                    output[outLen + 1] = (byte) (value >> 8);
                    output[outLen] = (byte) (value >> 16);
                    outLen += 3;
                    pos += 4;
                }
                if (pos >= length) {
                    break;
                }
            }

            // The slow path reads one character at a time, so skipped characters can fall
            // anywhere, including inside a group.
            int digit = table[input[pos++] & 0xff];
            switch (state) {
                case 0:
                    if (digit >= 0) {
                        value = digit;
                        state = 1;
                    } else if (digit != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 1:
                    if (digit >= 0) {
                        value = value << 6 | digit;
                        state = 2;
                    } else if (digit != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 2:
                    if (digit >= 0) {
                        value = value << 6 | digit;
                        state = 3;
                    } else if (digit == -2) {
                        // Two characters hold 12 bits; shifting right by 4 keeps the top 8 as one
                        // byte, as in "QQ==" giving one byte.
                        output[outLen++] = (byte) (value >> 4);
                        state = 4;
                    } else if (digit != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 3:
                    if (digit >= 0) {
                        value = value << 6 | digit;
                        output[outLen + 2] = (byte) value;
                        output[outLen + 1] = (byte) (value >> 8);
                        output[outLen] = (byte) (value >> 16);
                        outLen += 3;
                        state = 0;
                    } else if (digit == -2) {
                        // Three characters hold 18 bits; shifting by 10 and by 2 gives two bytes
                        // and drops the 2 padding bits.
                        output[outLen + 1] = (byte) (value >> 2);
                        output[outLen] = (byte) (value >> 10);
                        outLen += 2;
                        state = 5;
                    } else if (digit != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 4:
                    if (digit == -2) {
                        state = 5;
                    } else if (digit != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 5:
                    // After the final padding, only skipped characters are allowed.
                    if (digit != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
            }
        }

        // A lone leftover character, or one "=" where two are needed, cannot form a byte and is
        // rejected.
        if (state == 1 || state == 4) {
            throw new IllegalArgumentException("bad base-64");
        }
        // Input with its padding left off still decodes: 2 leftover characters give 1 byte and 3
        // give 2.
        if (state == 2) {
            output[outLen++] = (byte) (value >> 4);
        } else if (state == 3) {
            output[outLen++] = (byte) (value >> 10);
            output[outLen++] = (byte) (value >> 2);
        }

        // The result is copied only when its length differs from the estimate.
        if (outLen != capacity) {
            byte[] trimmed = new byte[outLen];
            System.arraycopy(output, 0, trimmed, 0, outLen);
            output = trimmed;
        }
        return output;
    }

    public DataFetchTask(DownloadRequest request) {
        this.request = request;
    }
}
