package com.example.educationmodad.constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * App-wide values: the logged-in session, flags passed between screens, and the settings of the
 * backend.
 */
public class ConstantInfo {

    // Settings pointed at the backend replacement (tests set them to the server they start).
    // baseUrl is the Retrofit base URL, read when a DataManager is built; it ends with "/".
    public static String baseUrl = "http://127.0.0.1:8080/";
    public static String privacyArgumentUrl = "http://127.0.0.1:8080/privacy.html";
    public static String useArgumentUrl = "http://127.0.0.1:8080/agreement.html";
    // Object storage: endpoint, bucket, and the public URL prefix of uploaded objects.
    public static String endpoint = "http://127.0.0.1:8080";
    public static String bucketName = "educationmodad";
    public static String osstpdz = "http://127.0.0.1:8080/educationmodad/";
    // Temporary storage credentials, filled from the server before each upload.
    public static String accessKeyId = "";
    public static String accessKeySecret = "";
    public static String accessStsToken = "";
    public static String wxAppId = "wx_educationmodad";

    // Session.
    public static String user_token = "";
    public static int userId;
    public static String nickName = "";
    public static String userPhone;
    public static boolean isVip;
    public static String cityName;
    public static String city;
    public static String province;
    public static boolean rightSkipNext;
    public static boolean addMyWrong;
    public static boolean removeMyWrong;
    public static String currentTime;

    // Flags between screens.
    public static boolean isUpdateUserInfo;
    public static boolean changePhone;
    public static boolean isModify;
    public static boolean isWalkStop;
    public static int count;
    public static int speedType;

    // Share thumbnail of the course last opened.
    public static String appShareLogo;

    // Placeholder rows of the "not registered" tab of my shares, all with the same avatar.
    public static List<String> testData = new ArrayList<>(Arrays.asList("", "", ""));
    public static String testPicTwo = "http://127.0.0.1:8080/media/avatar.png";
}
