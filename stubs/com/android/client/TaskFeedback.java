// Stand-in for the game SDK host's recording callback; the plug-in only names it.
package com.android.client;

public interface TaskFeedback {
}
