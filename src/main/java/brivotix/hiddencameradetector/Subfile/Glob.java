package brivotix.hiddencameradetector.Subfile;

/**
 * Shared mutable static values any class can read or overwrite; the links and names are fixed
 * strings, and appID a fixed number.
 */
public class Glob {
    public static String GSM_link="http://samplestudio.example/service/storeGCM/sample_studio";
    public static String app_link="https://play.google.com/store/apps/details?id=brivotix.hiddencameradetector&hl=en";
    public static String acc_link="https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en";
    public static String privacy_link="https://samplestudio.example/";
    public static int appID=584;
    public static String app_name="Hidden Camera Detector";


    public static int safetypos;
}
