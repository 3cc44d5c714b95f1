// Stand-in for kotlinx-datetime's internal PlainStringParserOperation (R8 placed its parser copy in this package): the literal text it expects.
package app.core.support;

public class ModuleCacheManager {
    public final String moduleName;

    public ModuleCacheManager(String moduleName) {
        this.moduleName = moduleName;
    }
}
