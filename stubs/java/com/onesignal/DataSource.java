// Stand-in: the push SDK's data source, under the trackers' repository.
package com.onesignal;

public class DataSource {
}
