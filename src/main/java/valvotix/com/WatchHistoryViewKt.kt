/*
 * Shows the signed-in profile's watch history as a grid of posters and opens the film or series
 * detail screen when one is tapped. WatchViewHistory reads the access token and profile id from
 * DataStore and passes them to getWatchHistory. That function fetches the log through Retrofit and
 * appends each entry to a snapshot list that the grid observes. Each grid cell,
 * WatchHistoryLayOut, then sends its own request for that title's details and redraws when the
 * response arrives. Every request is asynchronous through enqueue, so the screen first renders
 * empty and fills in as the callbacks land.
 */
package valvotix.com

import android.util.Log

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import coil.compose.rememberAsyncImagePainter

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import valvotix.com.Models.DataStore
import valvotix.com.Models.ApiService
import valvotix.com.Models.MoviesModel
import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.Screens
import valvotix.com.Models.WatchLogModel
import valvotix.com.Models.WatchlogResponseModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * This is the screen composable. Its entry list is remembered state, so it survives recomposition
 * but starts empty each time the screen enters composition.
 */
@Composable
fun WatchViewHistory(navController: NavController){
    var images = (1..4).map { it.toString() }
    val watchHistory = remember { mutableStateListOf<WatchlogResponseModel>() }
    val store = DataStore(LocalContext.current)
    // Both flows start from an empty string until DataStore emits, so the first launch of the
    // effect can send a cookie with empty values.
    val access_token = store.getAccess_token.collectAsState(initial = "")
    val profileId = store.getProfileId.collectAsState(initial = "")
    // Keyed on the stored token, so the signed-in profile's history is fetched once DataStore
    // delivers it; leaving the screen and coming back fetches again into a fresh list.
    LaunchedEffect(access_token.value){
        // This call returns at once; the list fills later, from the Retrofit callback.
        getWatchHistory(watchHistory, access_token.value, profileId.value)
    }
    Box (modifier = androidx.compose.ui.Modifier
        .fillMaxSize()
        .background(Color.Black), contentAlignment = Alignment.TopStart){

        Column(androidx.compose.ui.Modifier.fillMaxSize().padding(bottom = 0.dp).padding(top = 50.dp),verticalArrangement =  Arrangement.Top, horizontalAlignment =  Alignment.Start) {
            //navigation icon
            Row(androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 0.dp),  horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Image(painterResource(R.drawable.next), contentDescription ="", modifier = androidx.compose.ui.Modifier
                    .size(30.dp).noRippleClickable {
                        navController.popBackStack()
                    } , contentScale = ContentScale.Crop, colorFilter =ColorFilter.tint(Color.White) )
            }
            //title
            Row(androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 0.dp),  horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(text = "سجل المشاهدة", color = Color.White, fontSize = 20.sp, fontFamily = FontFamily(
                    Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)
                ))
            }

            //watch log
            LazyVerticalGrid(columns = GridCells.Adaptive(158.dp),
                contentPadding = PaddingValues(
                    start = 12.dp,
                    top = 16.dp,
                    end = 12.dp,
                    bottom = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp), modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(top=20.dp).padding(bottom=50.dp)
                ) {
                // The grid fits as many columns of at least 158dp as the width allows. For
                // example, a 360dp width leaves 336dp after the 12dp side padding, and (336 + 15)
                // / (158 + 15) gives 2 columns. The cell count follows the list size, so new cells
                // appear as entries are appended.
                items(watchHistory.size){
                    // Each cell gets the entry's title id and a callback that receives the content
                    // type once the cell has loaded it. The id is appended to the route as a path
                    // segment.
                    WatchHistoryLayOut(watchHistory[it].title_id.toInt(),{ type ->
                        if(type=="movies") {
                            // Only the exact type "movies" opens film details. Any other value
                            // opens series details, including the empty string a cell passes
                            // before its details load or when the type is null.
                            navController.navigate(Screens.FilmDetailsView.route + "/" + watchHistory[it].title_id)
                        }else{
                            navController.navigate(Screens.SeriesDetailsView.route + "/" + watchHistory[it].title_id)

                        }
                    })
                }

            }

        }
    }

}
/**
 * This is one grid cell: it loads the details for a single title id and draws its poster, year,
 * name and IMDb rating.
 */
@Composable
fun WatchHistoryLayOut(id: Int,onClick: (String) -> Unit){
    // This holds an empty model until a request succeeds, so until then the texts fall back to
    // empty strings and a tap reports an empty type.
    val movieModel= remember { mutableStateOf(ResponseMoviesModel()) }
    //get main data
    LaunchedEffect(UInt ){
        // Create the Retrofit instance
        val retrofit = Retrofit.Builder()
            .baseUrl("https://www.streaming-portal.example/api/")
            // Add converter
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Create the service instance
        val service = retrofit.create(ApiService::class.java)

        // Make the API call
        val call = service.getContent(id.toString(),"_valvotix-access-token=YOUR_ACCESS_TOKEN; _valvotix-profile-id=YOUR_PROFILE_ID;")
        // The effect key is the constant UInt companion, so the request is sent once each time the
        // cell enters composition and is not sent again if the same cell later receives a
        // different id.
        call.enqueue(object : Callback<MoviesModel> {
            override fun onResponse(call: Call<MoviesModel>, response: Response<MoviesModel>) {
                if (response.isSuccessful) {
                    // Handle successful response
                    Log.d("Main", "success!" + response.body())
                }
                // This checks the status field inside the body, which is separate from the HTTP
                // check above. A null body makes the comparison false and leaves the model
                // unchanged.
                if(response.body()?.status==200){
                    // A body with status 200 but a null response resets the cell to an empty
                    // model.
                    movieModel.value=response.body()?.response?:ResponseMoviesModel()
                }
            }

            // Network or parsing failures are only logged, and the cell keeps showing its empty
            // model.
            override fun onFailure(call: Call<MoviesModel>, t: Throwable) {
                // Handle failure
                Log.e("Main", "Failed mat"+t.message)
            }
        })
    }
    Column(modifier = Modifier.clickable {
        // A null type becomes an empty string here, which the parent treats as a series.
        onClick(movieModel.value.type?:"")
    }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End){

        Image(painter = rememberAsyncImagePainter(
            movieModel.value.poster?:""
        ), contentDescription ="", modifier = androidx.compose.ui.Modifier.fillMaxWidth(0.99f).height(220.dp).clip(
            RoundedCornerShape(15.dp)), contentScale = ContentScale.Crop )
        //labels
        Column(androidx.compose.ui.Modifier.padding(horizontal = 5.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
            //top labels
            Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.Top) {
                // When the years list is null or empty, the label shows the fixed text "2022";
                // otherwise it shows the name of the first year in the list.
                if(!movieModel.value.years.isNullOrEmpty()){
                    Text(text = movieModel.value.years?.get(0)?.name?:"", color = Color.White.copy(0.5f), fontSize = 9.sp, maxLines = 1 )
                }else{
                    Text(text = "2022", color = Color.White.copy(0.5f), fontSize = 9.sp, maxLines = 1)
                }
                // The age label is always the fixed text "PG", whatever the content.
                Text(text = "PG", color = Color.White.copy(0.5f), fontSize = 9.sp, maxLines = 1)
            }

            //movie name
            Text(
                text = movieModel.value.name?:"",
                color = Color.White,
                fontSize = 12.sp,
                maxLines = 1
            )

            //rating
            Row (horizontalArrangement = Arrangement.spacedBy(5.dp),verticalAlignment = Alignment.Top) {
                Text(
                    text = movieModel.value.imdb?:"",
                    color = Color.White,
                    fontSize = 12.sp,
                    maxLines = 1
                )
                Image(painterResource(R.drawable.star), contentDescription ="",
                    modifier = androidx.compose.ui.Modifier.size(15.dp))
            }


        }


    }
}
/**
 * This builds a new Retrofit client on every call and sends the token and profile id as one
 * cookie-style string. For example, token abc and profile 7 give "_valvotix-access-token=abc;
 * _valvotix-profile-id=7". It returns before the response arrives, and the results reach the
 * caller only through the list.
 */
fun getWatchHistory(movies: SnapshotStateList<WatchlogResponseModel>, access_token: String, profileId: String){
    // Create the Retrofit instance
    val retrofit = Retrofit.Builder()
        .baseUrl("https://www.streaming-portal.example/api/")
        // Add converter
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    // Create the service instance
    val service = retrofit.create(ApiService::class.java)

    // Make the API call
    val call = service.getWatchHistory("_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId")
    call.enqueue(object : Callback<WatchLogModel> {
        override fun onResponse(call: Call<WatchLogModel>, response: Response<WatchLogModel>) {
            if (response.isSuccessful) {
                // Handle successful response
                Log.d("Main", "success!" + response.body())
            }
            // Entries are stored only when the body reports status 200; a failed HTTP call or a
            // null body adds nothing.
            if(response.body()?.status==200){

                // Entries are appended and never cleared here, so each successful call adds to
                // whatever the list already holds. Because it is a snapshot list, the grid
                // recomposes as it grows.
                response.body()?.response?.forEach { movies.add(it) }

            }
        }

        // Failures are only logged, so the list stays as it was and the grid shows whatever it
        // already had.
        override fun onFailure(call: Call<WatchLogModel>, t: Throwable) {
            // Handle failure
            Log.e("Main", "Failed mat"+t.message)
        }
    })

}
