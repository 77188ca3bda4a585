// Stand-in for Realm's io.realm.RealmConfiguration (Realm runs only on a device): names the file,
// in the app's files directory, that the io.realm stand-in saves its rows to.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final File mFile;

    private RealmConfiguration(File file) {
        mFile = file;
    }

    File getFile() {
        return mFile;
    }

    public static class Builder {

        private final File mDirectory;

        public Builder() {
            if (Realm.getApplicationContext() == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
            mDirectory = Realm.getApplicationContext().getFilesDir();
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(mDirectory, "default.realm"));
        }
    }
}
