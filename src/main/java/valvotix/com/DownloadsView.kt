/*
 * Builds the downloads screen: every download record is read from a local Realm database, copied
 * once into an observable list, and shown as a grid of cards. Each card has a poster, quality,
 * title, a play button for finished items and a delete icon. The list's size sets how many cells
 * the grid draws, but each cell reads its fields from the Realm results by the same index, so both
 * must hold the same records in the same order. Play and delete clicks go to helper functions that
 * put their arguments in Ref.ObjectRef holders and immediately invoke a new action object; the
 * delete helpers also get the open Realm and the observable list. A separate card composable draws
 * one movie from a model kept in state, and a standalone function copies a URL's bytes into an
 * app-private file.
 */
package valvotix.com

import android.content.Context
import android.content.ContextWrapper
import android.os.Environment
import android.os.StrictMode
import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.realm.kotlin.query.RealmResults
import kotlin.jvm.internal.Ref

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.valentinilk.shimmer.shimmer

import valvotix.com.Models.DownloadItem
import valvotix.com.Models.DownloadItem2
import valvotix.com.Models.DownloadVideoTask
import valvotix.com.Models.CounterViewModel
import valvotix.com.Models.ResponseMoviesModel

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query

import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Copies the bytes at link into one fixed file under the app-private imageDir and returns the
 * constant "SAVED" when the copy finishes; any network or file error is thrown to the caller
 * instead of being returned, and each call overwrites the file written by the previous one.
 */
fun storeImage(link: String, context: Context): String {
    // Replaces the calling thread's policy with one that permits every operation, so the blocking
    // network read below is not flagged when this runs on the main thread; the new policy stays on
    // that thread after the function returns.
    val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
    StrictMode.setThreadPolicy(policy)
    // app-private directory, created if missing
    val directory = ContextWrapper(context).getDir("imageDir", Context.MODE_PRIVATE)
    // The name is fixed, so whatever the link points to, it is written to this one file with a
    // .gif name.
    val mypath = File(directory, "backgroundImage.gif")
    // link is the image's full URL. Both streams are closed by use even if copyTo throws.
    URL(link).openStream().use { input ->
        FileOutputStream(mypath).use { output ->
            input.copyTo(output)
            // Logged only after copyTo returns, so the message marks a complete copy rather than a
            // started one.
            Log.e("DD GIF", "storeImage: FILE SAVED")
        }
    }
    return "SAVED"
}


/**
 * Screen composable that opens the Realm, loads all DownloadItem records and draws them in a grid;
 * the NavController is used only by the play handler.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DownloadsView(navController: NavController) {
    RealmConfiguration.create(setOf(DownloadItem::class))

    // The stored file is default.realm at schema version 1 and holds only DownloadItem; if the
    // stored schema does not match, deleteRealmIfMigrationNeeded deletes the file, so every saved
    // download record is lost instead of migrated.
    val config = RealmConfiguration.Builder(
        schema = setOf(
            DownloadItem::class
        )
    ).name("default.realm").schemaVersion(1).deleteRealmIfMigrationNeeded().build()

    // This realm is passed to the delete handlers in the grid, which write through it, so it stays
    // open while the screen is shown, and is closed when it leaves.
    val realm: Realm = remember { Realm.open(config) }
    // Keyed on the remembered realm, so close runs once, when this composable leaves composition,
    // not on each recomposition.
    DisposableEffect(realm) { onDispose { realm.close() } }
    // TRUEPREDICATE matches every object, so this returns all download records; the query is run
    // again on each recomposition of this function.
    val episoidDownload = realm.query<DownloadItem>("TRUEPREDICATE").find()

    // Observable copy of the records, remembered so it survives recomposition; its size is the
    // grid's cell count, so adding or removing items here recomposes the screen.
    val downloadVideoModelX =
        remember { mutableStateListOf<DownloadItem2>() }

    val downloadVideoTask = DownloadVideoTask()

    val newDownload = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // title and url are handed to the play handler as MutableState holders rather than plain
    // strings, so it receives writable state.
    val title = remember {
        mutableStateOf("")
    }
    val url = remember {
        mutableStateOf("")
    }
    // copy the stored downloads into the observable list
    LaunchedEffect(key1 = UInt) {
        // The effect key is the constant UInt companion object, so this copy runs once when the
        // screen enters composition and not on later recompositions; with the remembered list,
        // records are not appended twice. It copies in results order, which the grid relies on
        // when it uses one index for both collections.
        episoidDownload.forEach {
            downloadVideoModelX.add(
                DownloadItem2(
                    movieTitle = it.movieTitle,
                    img = it.img,
                    filePath = it.filePath,
                    type = it.type,
                    status = it.status,
                    isComplete = it.isComplete,
                    location = it.location,
                    quality = it.quality, episoidName = it.episoidName
                )
            )
        }
    }

    val mediapath = Environment.getExternalStorageDirectory().toString() + url.value

    val myViewModel = CounterViewModel()

    val gridSize = 2

    Box() {
        // Full-screen black background behind the scrolling column.
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // The padding is applied after verticalScroll, so the 50 dp above and 100 dp below are
            // part of the scrolled content.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(top = 50.dp)
                    .padding(bottom = 100.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {

                    Image(
                        painter = painterResource(id = R.drawable.next),
                        modifier = Modifier.size(30.dp),
                        contentDescription = "",
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(Color.White)
                    )


                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Screen heading in Arabic, drawn in the bundled bold Arabic font.
                    Text(
                        text = "التنزيلات",
                        color = Color.White,
                        fontSize = 20.sp,
                        fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)),
                    )

                }
                // The cell count comes from the observable list, not from the Realm results, so
                // the grid redraws when that list changes; each index must also be valid in
                // episoidDownload, which holds only while both collections contain the same
                // records in the same order.
                val size = downloadVideoModelX.size
                // The content lambda receives an Int, used in every cell below as the index into
                // episoidDownload.
                NonlazyGrid(gridSize, size, Modifier.padding(start = 7.5.dp, end = 7.5.dp)) {
                    val download = it
                    // Every child of the cell is aligned to its end edge.
                    Column(
                        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End
                    ) {


                        Box(contentAlignment = Alignment.Center) {
                            // A null img falls back to an empty model string; the image takes 99%
                            // of the cell width at a fixed 200 dp height, cropped to 15 dp rounded
                            // corners.
                            GlideImage(
                                model = episoidDownload[download].img ?: "",
                                contentDescription = "",
                                modifier = Modifier
                                    .fillMaxWidth(0.99f)
                                    .height(
                                        (200).dp
                                    )
                                    .clip(
                                        RoundedCornerShape(
                                            (15).dp
                                        )
                                    ),

                                contentScale = ContentScale.Crop

                            )
                            // Only finished downloads get the round play button centred over the
                            // poster.
                            if (episoidDownload[download].isComplete) {
                                // Clicking calls playDownloadedItem, which puts the results in a
                                // Ref.ObjectRef holder and immediately invokes a new
                                // DownloadsPlayAction with this index, the NavController and the
                                // url and title states.
                                Box(
                                    modifier = Modifier
                                        .size(40.dp)
                                        .clip(RoundedCornerShape(30.dp))
                                        .noRippleClickable(onClick = {
                                            playDownloadedItem(
                                                episoidDownload, download, navController, url, title
                                            )
                                        })
                                        .background(
                                            Color.Gray.copy(alpha = 0.8f)
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {

                                    Image(
                                        painter = painterResource(id = R.drawable.play_button),
                                        contentDescription = "",
                                        modifier = Modifier.size(15.dp),
                                        colorFilter = ColorFilter.tint(Color.White)
                                    )
                                }
                            }
                        }

                        Column(
                            modifier = Modifier
                                .padding(horizontal = (5).dp)
                                .padding(top = (5).dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.End
                        ) {
                            Row(   verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.spacedBy(
                                    (5).dp)) {
                                Text(
                                    text = episoidDownload[download].quality.toString(),
                                    color = Color.White.copy(alpha = 0.5f),
                                    fontSize = 9.sp,
                                    maxLines = 1
                                )
                            }

                            // Right-aligned title cut to one line; a null title shows as an empty
                            // string.
                            Text(
                                text = episoidDownload[download].movieTitle ?: "",
                                color = Color.White,
                                fontSize = (14).sp, textAlign = TextAlign.End,
                                maxLines = 1
                            )

                            // Both states show the same trash icon but call different helpers:
                            // finished items use deleteCompletedDownload, unfinished ones use
                            // deleteDownload, and only unfinished ones also show the shimmering
                            // bar.
                            if (episoidDownload[download].isComplete) {
                                Row(

                                    verticalAlignment = Alignment.Top,
                                    modifier = Modifier.fillMaxWidth(0.99f),
                                    horizontalArrangement = Arrangement.Start

                                ) {
                                    // deleteCompletedDownload puts the results and the observable
                                    // list in Ref.ObjectRef holders and invokes a new
                                    // DeleteDownloadRealmAction with the open realm and this
                                    // index; the list is passed because its size is what the grid
                                    // counts.
                                    Image(
                                        painter = painterResource(id = R.drawable.trash),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(20.dp)
                                            .noRippleClickable(onClick = {
                                                deleteCompletedDownload(
                                                    realm, episoidDownload, download, downloadVideoModelX
                                                )
                                            }),
                                        colorFilter = ColorFilter.tint(
                                            Color(
                                                android.graphics.Color.parseColor(
                                                    "#FFD13C"
                                                )
                                            )
                                        )
                                    )
                                }
                            } else {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(
                                        (5).dp
                                    ),
                                ) {
                                    // Same arguments as the finished case, but routed through
                                    // deleteDownload to DeleteDownloadRealmActionAlt.
                                    Image(
                                        painter = painterResource(id = R.drawable.trash),
                                        contentDescription = "",
                                        modifier = Modifier.size(20.dp).noRippleClickable(
                                            onClick = {
                                                deleteDownload(
                                                    realm, episoidDownload, download, downloadVideoModelX
                                                )
                                            }), colorFilter = ColorFilter.tint(
                                            Color(
                                                android.graphics.Color.parseColor(
                                                    "#FFD13C"
                                                )
                                            )
                                        )
                                    )
                                    // shimmering bar shown while the download is not complete
                                    Box(
                                        modifier = Modifier
                                            .width(130.dp)
                                            .shimmer()
                                            .height(
                                                3.dp
                                            )
                                            .background(
                                                Color(
                                                    android.graphics.Color.parseColor(
                                                        "#FFD13C"
                                                    )
                                                )
                                            )
                                    ) {
                                    }

                                }
                            }
                        }

                    }
                }
            }
        }
    }

}
/**
 * Card for a single movie showing a poster, a year label or its fallback, a fixed rating label,
 * the name and the IMDb score; tapping anywhere on it passes the model's type, or an empty string
 * when that is null, to onClick.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DownloadsLayOutView(name: String, nname: String, onClick: (String) -> Unit) {

    // The model is only created here with default values, so the fields read below are whatever
    // ResponseMoviesModel defaults to, unless something else assigns it.
    val movieModel = remember {
        // Remembered, so the same model instance is kept across recompositions of this card.
        mutableStateOf(ResponseMoviesModel())
    }


    Column(

        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End,
        modifier = Modifier.noRippleClickable(onClick = {
            onClick(movieModel.value.type ?: "")
        })
    ) {

        // Same poster sizing as the download cards: 99% width, 200 dp tall, 15 dp rounded corners;
        // a null poster becomes an empty model string.
        GlideImage(
            model = movieModel.value.poster ?: "",
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth(0.99f)
                .height((200).dp)
                .clip(
                    RoundedCornerShape(
                        (15).dp
                    )
                ),

            contentScale = ContentScale.Crop

        )

        Column(
            modifier = Modifier
                .padding(horizontal = (5).dp)
                .padding(top = (5).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Row(   verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(
                    (5).dp)) {
                // years is only tested here, never shown: when it is non-empty the label shows the
                // name parameter, otherwise a fixed year literal.
                if(!movieModel.value.years.isNullOrEmpty()) Text(
                    text = name,
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 9.sp,
                    maxLines = 1
                ) else  Text(
                    text = "2022",
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 9.sp,
                    maxLines = 1
                )
                // Fixed rating text, not read from the model.
                Text(
                    text = "PG", color = Color.White.copy(alpha = 0.5f), fontSize = 9.sp,
                    maxLines = 1
                )

            }


            Text(
                text = movieModel.value.name ?: "",
                color = Color.White,
                fontSize = (12).sp,
                maxLines = 1
            )
            Row(    verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(
                    (5).dp)) {
                // IMDb score followed by a 15 dp star icon; a null score leaves an empty text
                // before the star.
                Text(
                    text = movieModel.value.imdb ?: "",
                    color = Color.White,
                    fontSize = 12.sp,
                    maxLines = 1
                )
                Image(
                    painter = painterResource(R.drawable.star),
                    contentDescription = "",
                    Modifier.size(
                        15.dp
                    )
                )
            }
        }

    }

}

/** Opens the download player on the stored download at [index] (DownloadsPlayAction). */
fun playDownloadedItem(
    downloads: RealmResults<DownloadItem>,
    index: Int,
    navController: NavController,
    path: MutableState<String>,
    title: MutableState<String>
) = DownloadsPlayAction(Ref.ObjectRef<RealmResults<DownloadItem>>().apply { element = downloads }, index, navController, path, title)()

/** Deletes a finished download's record and drops it from the list (DeleteDownloadRealmAction). */
fun deleteCompletedDownload(
    realm: Realm,
    downloads: RealmResults<DownloadItem>,
    index: Int,
    items: SnapshotStateList<DownloadItem2>
) = DeleteDownloadRealmAction(
    realm,
    Ref.ObjectRef<RealmResults<DownloadItem>>().apply { element = downloads },
    index,
    Ref.ObjectRef<SnapshotStateList<DownloadItem2>>().apply { element = items }
)()

/** Deletes an unfinished download's record and drops it from the list (DeleteDownloadRealmActionAlt). */
fun deleteDownload(
    realm: Realm,
    downloads: RealmResults<DownloadItem>,
    index: Int,
    items: SnapshotStateList<DownloadItem2>
) = DeleteDownloadRealmActionAlt(
    realm,
    Ref.ObjectRef<RealmResults<DownloadItem>>().apply { element = downloads },
    index,
    Ref.ObjectRef<SnapshotStateList<DownloadItem2>>().apply { element = items }
)()
