/*
 * Builds file-operation log strings when invoke() runs, each made of the fileHandler's j value
 * cast to String followed by a fixed method label chosen by kind. Kinds 2 and 3 give identical
 * saveImageFile() text, and 4 and above or any negative kind give saveFile().
 */
package core.log.storage;

import kotlin.jvm.functions.Function0;
import com.xiaomi.push.service.H_2;
import util.HashCombiner;

public final class FileLogMessage implements Function0 {
    public final int kind;
    public final H_2 fileHandler;

    public FileLogMessage(H_2 fileHandler, int kind) {
        this.kind = kind;
        this.fileHandler = fileHandler;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The cast is checked at invoke time, so if j holds anything other than a String
                // or null, this throws ClassCastException.
                return HashCombiner.concat(new StringBuilder(), (String) this.fileHandler.j, " doesDirectoryExists() : ");
            case 1:
                return HashCombiner.concat(new StringBuilder(), (String) this.fileHandler.j, " createBaseFolderIfRequired() : Folder exists");
            case 2:
                {
                    H_2 fileHandler = this.fileHandler;
                    return HashCombiner.concat(new StringBuilder(), (String) fileHandler.j, " saveImageFile() : ");
                }
            case 3:
                return HashCombiner.concat(new StringBuilder(), (String) this.fileHandler.j, " saveImageFile() : ");
            default:
                return HashCombiner.concat(new StringBuilder(), (String) this.fileHandler.j, " saveFile() : ");
        }
    }
}
