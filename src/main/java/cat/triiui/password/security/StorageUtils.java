package cat.triiui.password.security;

import android.os.Environment;

import java.io.File;

/**
 * Useful methods to manage device storage.
 */
public final class StorageUtils {

    /**
     * Gets the external directory used for backups.
     *
     * @return The {@link File} dir used for backups.
     */
    public static File getBackupDirectory() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/PasswordManagerBackups");
    }

    /**
     * Checks whether the external storage is mounted.
     *
     * @return True if the mounted; otherwise false.
     */
    private static boolean isExternalStorageMounted() {
        final String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }
}
