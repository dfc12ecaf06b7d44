// Stand-in: the measurement SDK's task marker that MessagingTask carries.
package u5;

public interface TaskMarker {
}
