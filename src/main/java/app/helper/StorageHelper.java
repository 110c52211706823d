/*
 * Builds the app's folder paths once from the external storage root and creates them on demand;
 * createFolders makes the base folder, then its temp subfolder, only while storage is mounted, and
 * otherwise shows a toast.
 */
package app.helper;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class StorageHelper {

    //app storage path
    public static final String baseFolder = Environment.getExternalStorageDirectory() + File.separator + "Sample Studio" + File.separator;
    public static final String tempFolder = baseFolder +"temp"+ File.separator;

    public static void createFolders(Context context){
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File baseFolderFile = new File(baseFolder);
            if (!baseFolderFile.exists()) {
                // mkdir creates just one level, so the base folder must exist before temp is made
                // below it.
                baseFolderFile.mkdir();
            }
            File tempFolderFile = new File(tempFolder);
            if(!tempFolderFile.exists()){
                tempFolderFile.mkdir();
            }
        }else {
            Toast.makeText(context,"ad_no SD Card",Toast.LENGTH_LONG).show();
        }
    }
}
