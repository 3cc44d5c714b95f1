// Stand-in for the crash reporter's JSONObject used to serialize user metadata.
package app.tasks;

import org.json.JSONObject;

public class SafeJsonObject extends JSONObject {
}
