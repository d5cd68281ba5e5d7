package com.dorrevia.agent.model.image;

import android.content.Context;

import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.model.user.to.TokenTo;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Image downloader that sends the session's token, as "Authorization: Bearer token", with every
 * network image request while a token is held.
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        TokenTo token = UserSession.getInstance().getToken();
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token.getToken());
        }
        return connection;
    }
}
