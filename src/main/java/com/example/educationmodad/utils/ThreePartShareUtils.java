/*
 * Sends a web page share to WeChat in two stages. The thumbnail is downloaded and compressed on a
 * new background thread with one shared OkHttpClient. The request is then built and passed to the
 * given IWXAPI on the activity's UI thread. shareNetWxMessage only forwards to shareWxMessage.
 */
package com.example.educationmodad.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shares a web page to WeChat: scene 0 is a chat, 1 is Moments. The thumbnail is downloaded from
 * thumbUrl first; without it the page is shared with no thumbnail.
 */
public final class ThreePartShareUtils {

    /**
     * Side in pixels of the square thumbnail; pictures are stretched to it whatever their aspect
     * ratio.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Byte limit for the thumbnail: 32 × 1024 = 32768 bytes.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    /**
     * One client shared by every share call.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private ThreePartShareUtils() {
    }

    public static void shareNetWxMessage(Activity activity, IWXAPI iwxapi, String title, String description, String thumbUrl, String webUrl, int scene) {
        shareWxMessage(activity, iwxapi, title, description, thumbUrl, webUrl, scene);
    }

    public static void shareWxMessage(final Activity activity, final IWXAPI iwxapi, final String title, final String description,
                                      final String thumbUrl, final String webUrl, final int scene) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking network call, which is why it runs on this worker thread and not on the
                // UI thread.
                final byte[] thumb = fetchThumb(thumbUrl);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = webUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = description;
                        msg.thumbData = thumb;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds makes the transaction tag differ
                        // between requests.
                        req.transaction = "webpage" + System.currentTimeMillis();
                        req.message = msg;
                        // Any value other than 1, including 0 and unexpected numbers, goes to a
                        // chat.
                        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                        iwxapi.sendReq(req);
                    }
                });
            }
        }).start();
    }

    /**
     * The picture at url as a JPEG of at most 32 KB, or null when it cannot be loaded.
     */
    private static byte[] fetchThumb(String url) {
        // try-with-resources closes the response. A malformed or null url makes the request
        // builder throw, and that exception is caught below.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            byte[] bytes = response.body().bytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return null;
            }
            // The true flag asks for filtered scaling, giving a smoother downscale.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            ByteArrayOutputStream out;
            int quality = 90;
            // Quality steps 90, 80, … 10, and the loop stops at the first result within the limit.
            // For example, 40 KB at 90 and 30 KB at 80 returns the 80 bytes. If even quality 10 is
            // over the limit, quality reaches 0, the loop exits and the quality 10 bytes are
            // returned anyway.
            do {
                out = new ByteArrayOutputStream();
                thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
                quality -= 10;
            } while (out.size() > THUMB_MAX_BYTES && quality > 0);
            return out.toByteArray();
        } catch (Exception e) {
            // Any failure, including a missing body or a network error, yields null, so the share
            // is sent without a thumbnail.
            return null;
        }
    }
}
