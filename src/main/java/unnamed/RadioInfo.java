/*
 * Holds the station title and the stream that PlayerService plays.
 */
package unnamed;

public class RadioInfo {
    public static String title = "Radio";
    public static String url = "http://localhost:8000/stream";
}
