/*
 * Streams a URL into a file in the external storage root on a background thread, then marks the
 * matching DownloadItem complete in the local Realm. doInBackground saves the file name in a field
 * and returns whether it succeeded. AsyncTask passes that result to onPostExecute, which finds the
 * record by using that name as its filePath.
 */
package valvotix.com.Models

import android.os.AsyncTask
import android.os.Environment
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadVideoTask : AsyncTask<String, Int, Boolean>() {

    /**
     * Serves as both the file name on disk and the filePath key for the Realm lookup.
     */
    var fileName: String = ""
    /**
     * Its counter receives the running byte total, not the percentage.
     */
    var progressModel = CounterViewModel()
    override fun doInBackground(vararg params: String): Boolean {

        val input: InputStream
        val output: FileOutputStream
        val connection: HttpURLConnection
        lateinit var data: ByteArray
        // Callers pass the URL first and the file name second; this read happens before the try.
        fileName = params[1]
        val file = File(Environment.getExternalStorageDirectory(), fileName)
        try {
            val url = URL(params[0])
            connection = url.openConnection() as HttpURLConnection
            connection.connect()
            // Any status other than 200 yields false, so the record stays incomplete.
            if (connection.responseCode != HttpURLConnection.HTTP_OK)
                return false

            val fileLength: Int = connection.contentLength

            //download file
            input = connection.inputStream
            output = FileOutputStream(file)
            data = ByteArray(4096)
            var total = 0L
            var count: Int
            while (input.read(data).also { count = it } != -1) {
                total += count.toLong()
                // Percent of the reported length, e.g. 2048 of 8192 bytes gives 2048*100/8192 =
                // 25; total is a Long so the multiply doesn't overflow an Int.
                publishProgress((total * 100 / fileLength).toInt())
                progressModel.counter.value = total.toInt()
                println("total: $total")
                output.write(data, 0, count)
            }
            output.flush()
            output.close()
            input.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    override fun onPostExecute(result: Boolean) {
        // A failed download stays incomplete.
        if (!result) return
        // Open the local realm and mark the finished download as complete
        val config = RealmConfiguration.Builder(setOf(DownloadItem::class))
            .name("default.realm")
            .schemaVersion(1)
            .deleteRealmIfMigrationNeeded()
            .build()
        val realm = Realm.open(config)
        realm.writeBlocking {
            // first() expects a record whose filePath equals fileName.
            this.query<DownloadItem>("filePath == \$0", fileName)
                .find().first().isComplete = true
        }
    }

    override fun onProgressUpdate(vararg values: Int?) {}

    override fun onCancelled(result: Boolean?) {
        super.onCancelled(result)
    }
}
