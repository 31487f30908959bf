package com.melvadex.topelevens.server;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SkippingInputStream extends FilterInputStream {
    final ImageDownloader downloader;

    public SkippingInputStream(ImageDownloader imgDownloader, InputStream in) {
        super(in);
        this.downloader = imgDownloader;
    }

    public long skip(long n) throws IOException {
        long m = 0L;
        while (m < n) {
            long _m = this.in.skip(n - m);
            if (_m == 0) {
                // skip() may return 0 before the end; read one byte to tell whether the stream has ended
                if (read() < 0) {
                    return m;
                }
                _m = 1L;
            }
            m += _m;
        }
        return m;
    }
}
