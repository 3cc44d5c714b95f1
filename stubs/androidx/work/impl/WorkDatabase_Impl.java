// Stand-in for WorkManager's generated WorkDatabase_Impl, the Room database the SystemIdInfo DAO copy wraps.
package androidx.work.impl;

public class WorkDatabase_Impl extends WorkDatabase {
}
