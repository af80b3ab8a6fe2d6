/*
 * A concrete WorkManager with no members beyond those it inherits.
 */
package app.work;

public class WorkManagerStub extends WorkManager {
}
