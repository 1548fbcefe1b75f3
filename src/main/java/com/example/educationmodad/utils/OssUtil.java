package com.example.educationmodad.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.example.educationmodad.service.model.OssAddBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads local files straight to object storage with temporary (STS) credentials. Each file goes
 * to bucketName under folder + a unique name; its public URL is urlPrefix + that key. The
 * callback is delivered on the main thread.
 */
public class OssUtil {

    private Context mContext;
    private String mUrlPrefix;
    private String mFolder;
    private String mStsToken;
    private String mAccessKeyId;
    private String mAccessKeySecret;
    private String mEndpoint;
    private String mBucketName;
    private OSS mOss;

    public OssUtil(Context context, String urlPrefix, String folder, String stsToken, String accessKeyId,
                   String accessKeySecret, String endpoint, String bucketName) {
        this.mContext = context;
        this.mUrlPrefix = urlPrefix;
        this.mFolder = folder;
        this.mStsToken = stsToken;
        this.mAccessKeyId = accessKeyId;
        this.mAccessKeySecret = accessKeySecret;
        this.mEndpoint = endpoint;
        this.mBucketName = bucketName;
    }

    public void OSSStas() {
        mOss = new OSSClient(mContext, mEndpoint, new OSSStsTokenCredentialProvider(mAccessKeyId, mAccessKeySecret, mStsToken));
    }

    /**
     * Uploads the files one after another on a worker thread. All uploaded: onSuccess with the
     * URLs in the order of localPaths; the first failure stops and reports onFailure.
     */
    public void uploadImages(List<String> localPaths, OSSUploadHelperCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<String> urls = new ArrayList<>();
            try {
                for (String path : localPaths) {
                    int dot = path.lastIndexOf('.');
                    String key = mFolder + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8)
                            + (dot > path.lastIndexOf('/') ? path.substring(dot) : "");
                    mOss.putObject(new PutObjectRequest(mBucketName, key, path));
                    urls.add(mUrlPrefix + key);
                }
                main.post(() -> callback.onSuccess(urls));
            } catch (ClientException e) {
                main.post(() -> callback.onFailure(e, null));
            } catch (ServiceException e) {
                main.post(() -> callback.onFailure(null, e));
            }
        }).start();
    }

    public interface OSSUploadHelperCallback {
        void onSuccess(List<String> urls);

        void onSuccessben(List<OssAddBean> ossAddBean);

        void onSuccess(Map<String, String> pathMap);

        void onProgres(int progres);

        void onFailure(ClientException clientException, ServiceException serviceException);
    }
}
