/*
 * Builds a full-screen account panel in Jetpack Compose: a black backdrop with a cropped header
 * image, a title bar with a bell icon, a round avatar with a name, three groups of menu rows under
 * small grey section labels, and a final sign-out row. One composable lays out everything. Its
 * three inputs are passed unchanged to per-row click factories declared elsewhere in the package.
 * Each factory is called during composition and must return the () -> Unit handler that the row's
 * clickable runs on tap. A DataStore built from the current context reaches only the sign-out
 * handler, and nothing here reads or writes state apart from the remembered scroll position.
 */
package valvotix.com

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.clickable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import valvotix.com.Models.DataStore
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * This function never reads showProfile. It only forwards it to the click factories together with
 * navController, so any change to it comes from the handlers those factories return. The scope
 * parameter goes only to SignOutClick.
 */
@Composable
fun ProfileView(navController: NavController, showProfile: MutableState<Boolean>, scope: CoroutineScope) {
    // This is built again from LocalContext.current on every composition of this function, because
    // it is not wrapped in remember. Its only use is as an argument to SignOutClick further down.
    val dataStore = DataStore(LocalContext.current)
    // Box draws its children in declaration order, so the image column is painted first and the
    // content column is painted over it. The black background shows wherever the image does not
    // reach.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        Column(modifier = Modifier.fillMaxSize()){
            // Crop scales the drawable to fill the full width by 300dp and trims whatever
            // overflows. The -90dp offset moves only the drawing, not the space reserved in
            // layout, so 300 - 90 = 210dp of the image shows below the top edge.
            Image(painter = painterResource(R.drawable.ellipse),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth().height(300.dp).offset(0.dp, (-90).dp),
                contentScale = ContentScale.Crop)
        }
        // This is the content layer. A Column measures each unweighted child against the height
        // still left, so the scrolling list at the bottom gets whatever height remains below the
        // header and avatar rows.
        Column {
            // SpaceBetween pushes the title to the start edge and the bell to the end edge. The
            // 40dp top padding sets the bar below the top of the screen, and the 15dp side padding
            // matches every row below. Start and End follow the layout direction, so they swap
            // sides in a right-to-left locale.
            Row(modifier = Modifier.fillMaxWidth().padding(top = 40.dp).padding(horizontal = 15.dp),verticalAlignment = Alignment.Top,horizontalArrangement =Arrangement.SpaceBetween){
                Row(modifier = Modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top){
                    Column() {
                        // This text is black, not white, and it falls inside the 210dp band where
                        // the header image is visible. The weight passed to Font only labels the
                        // file for matching. Text sets no fontWeight, and each FontFamily here
                        // holds this single file, so text labelled Normal and text labelled Bold
                        // both render from the same file.
                        Text(
                            text = "حسابي",
                            color = Color.Black,
                            fontSize = 17.sp,
                            fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Normal)))
                    }
                }
                // The icon is a fixed 30dp square. With Crop, the drawable is trimmed only if its
                // aspect ratio is not square.
                Image(painter = painterResource(R.drawable.bell),
                    contentDescription = "",
                    modifier = Modifier.size(30.dp),
                    contentScale = ContentScale.Crop
                )
            }
            // Center arrangement together with CenterHorizontally on the inner column places the
            // avatar and the name under it on the screen's middle axis, whatever the layout
            // direction.
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),verticalAlignment = Alignment.Top,horizontalArrangement =Arrangement.Center){
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // A 50dp corner radius is half of the 100dp side, so the clip produces a full
                    // circle. The 50dp icon is centred inside it, leaving a 25dp ring of the pale
                    // fill on every side. parseColor reads #RRGGBB with full alpha, and it throws
                    // IllegalArgumentException during composition if the string is malformed.
                    Box(modifier = Modifier.size(100.dp).clip(RoundedCornerShape(50.dp)).background(Color(AndroidColor.parseColor("#DEE5FF"))), contentAlignment = Alignment.Center) {
                        Image(painter = painterResource(R.drawable.man),
                            contentDescription = "",
                            modifier = Modifier.size(50.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // The name is fixed text. It is not read from dataStore or from any parameter,
                    // so changing what it shows means changing this literal.
                    Text(
                        text = "سامي خالد",
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                }
            }
            // The 40dp vertical padding above and below this label sets the gap between the avatar
            // block and the first menu group. The grey comes from white at 0.5 alpha drawn over
            // black. This label sits outside the scrolling column, so it stays in place while the
            // list scrolls.
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp).padding(horizontal = 15.dp),verticalAlignment = Alignment.Top,horizontalArrangement =Arrangement.Start){
                Row(modifier = Modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top){
                    Column() {
                        Text(
                            text = "حسابي",
                            color = Color.White.copy(0.5f),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Normal)))
                    }
                }
            }
            // The scroll state is remembered, so the scroll position survives recomposition. The
            // padding comes after verticalScroll in the chain, so the 100dp bottom gap is part of
            // the scrolled content. That lets the last row be scrolled 100dp clear of the bottom
            // edge, rather than shrinking the viewport.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(bottom = 100.dp)) {
                // spacedBy(20.dp) adds space only between children, never before the first row or
                // after the last. The 40dp label rows provide the gaps between groups.
                Column(modifier = Modifier.fillMaxWidth(),verticalArrangement =Arrangement.spacedBy(20.dp)){
                    // EditProfileMenuClick runs now, during composition, and again on each
                    // recomposition. onClick stores the lambda it returns, and a tap runs that
                    // lambda. clickable comes after padding in the chain, so the 15dp side margins
                    // are outside the tap target and the ripple.
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp).clickable(onClick = EditProfileMenuClick(navController, showProfile)),verticalAlignment = Alignment.CenterVertically,horizontalArrangement =Arrangement.SpaceBetween){
                        // The icon tile and the text block sit 10dp apart and stay together at the
                        // start side. SpaceBetween on the outer row sends the arrow to the
                        // opposite end.
                        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)){
                            // Each menu row repeats this tile: a 50dp square with 10dp corners,
                            // filled with the row's own hex colour, holding a 20dp icon.
                            // ColorFilter.tint replaces the drawable's own colours with white, so
                            // any drawable shows as a white glyph on the tile colour.
                            Box(modifier = Modifier.size(50.dp).clip(RoundedCornerShape(10.dp)).background(Color(AndroidColor.parseColor("#0A84FF"))), contentAlignment = Alignment.Center) {
                                Image(painter = painterResource(R.drawable.edit),
                                    contentDescription = "",
                                    modifier = Modifier.size(20.dp),
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color.White)
                                )
                            }
                            // Alignment.Start lines the title and the narrower subtitle up on the
                            // leading edge, right next to the tile, so neither is centred against
                            // the other.
                            Column(horizontalAlignment = Alignment.Start) {
                                Text(
                                    text = "تعديل الحساب",
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                                // The subtitle is white at 0.7 alpha and 10sp, a step down from
                                // the 16sp title. The same literal is repeated under every titled
                                // menu row. A longer string wraps, because no maxLines limit is
                                // set.
                                Text(
                                    text = "لوريم ايبسوم هو نموذج افتراضي يوضع في…",
                                    color = Color.White.copy(0.7f),
                                    fontSize = 10.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                            }
                        }
                        // The arrow is tinted white at half alpha. It has no click handler of its
                        // own, so a tap on it lands on the enclosing row's clickable.
                        Image(painter = painterResource(R.drawable.arrow_back),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(Color.White.copy(0.5f))
                        )
                    }
                    // This row has the same structure as the one above. Only the factory
                    // (ProfilesMenuClick), the users icon and the #6026FF tile colour differ. Both
                    // navController and showProfile are passed through unchanged.
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp).clickable(onClick = ProfilesMenuClick(navController, showProfile)),verticalAlignment = Alignment.CenterVertically,horizontalArrangement =Arrangement.SpaceBetween){
                        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)){
                            Box(modifier = Modifier.size(50.dp).clip(RoundedCornerShape(10.dp)).background(Color(AndroidColor.parseColor("#6026FF"))), contentAlignment = Alignment.Center) {
                                Image(painter = painterResource(R.drawable.users),
                                    contentDescription = "",
                                    modifier = Modifier.size(20.dp),
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color.White)
                                )
                            }
                            Column(horizontalAlignment = Alignment.Start) {
                                Text(
                                    text = "المستخدمين",
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                                Text(
                                    text = "لوريم ايبسوم هو نموذج افتراضي يوضع في…",
                                    color = Color.White.copy(0.7f),
                                    fontSize = 10.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                            }
                        }
                        Image(painter = painterResource(R.drawable.arrow_back),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(Color.White.copy(0.5f))
                        )
                    }
                    // This is the third row of the group, wired through MemberShipMenuClick. Any
                    // row added here should keep the same order of padding and then clickable, so
                    // its tap area and margins match its neighbours.
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp).clickable(onClick = MemberShipMenuClick(navController, showProfile)),verticalAlignment = Alignment.CenterVertically,horizontalArrangement =Arrangement.SpaceBetween){
                        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)){
                            Box(modifier = Modifier.size(50.dp).clip(RoundedCornerShape(10.dp)).background(Color(AndroidColor.parseColor("#FCC100"))), contentAlignment = Alignment.Center) {
                                Image(painter = painterResource(R.drawable.crown),
                                    contentDescription = "",
                                    modifier = Modifier.size(20.dp),
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color.White)
                                )
                            }
                            Column(horizontalAlignment = Alignment.Start) {
                                Text(
                                    text = "تفاصيل العضوية",
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                                Text(
                                    text = "لوريم ايبسوم هو نموذج افتراضي يوضع في…",
                                    color = Color.White.copy(0.7f),
                                    fontSize = 10.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                            }
                        }
                        Image(painter = painterResource(R.drawable.arrow_back),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(Color.White.copy(0.5f))
                        )
                    }
                }
                // This section label sits inside the scrolling column, so unlike the first label
                // it moves with the rows. Its 40dp top and bottom padding is the only space
                // between the first and second groups.
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp).padding(horizontal = 15.dp),verticalAlignment = Alignment.Top,horizontalArrangement =Arrangement.Start){
                    Row(modifier = Modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top){
                        Column() {
                            Text(
                                text = "السجل",
                                color = Color.White.copy(0.5f),
                                fontSize = 13.sp,
                                fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Normal)))
                        }
                    }
                }
                // The second group uses the same 20dp spacing. Each row copies the first group's
                // layout, with its own icon and tile colour.
                Column(modifier = Modifier.fillMaxWidth(),verticalArrangement =Arrangement.spacedBy(20.dp)){
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),verticalAlignment = Alignment.CenterVertically,horizontalArrangement =Arrangement.SpaceBetween){
                        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)){
                            // #FDAC42 and the smart_devices drawable are the only values that set
                            // this row apart visually from the other rows.
                            Box(modifier = Modifier.size(50.dp).clip(RoundedCornerShape(10.dp)).background(Color(AndroidColor.parseColor("#FDAC42"))), contentAlignment = Alignment.Center) {
                                Image(painter = painterResource(R.drawable.smart_devices),
                                    contentDescription = "",
                                    modifier = Modifier.size(20.dp),
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color.White)
                                )
                            }
                            Column(horizontalAlignment = Alignment.Start) {
                                Text(
                                    text = "سجل الاجهزة",
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                                Text(
                                    text = "لوريم ايبسوم هو نموذج افتراضي يوضع في…",
                                    color = Color.White.copy(0.7f),
                                    fontSize = 10.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                            }
                        }
                        Image(painter = painterResource(R.drawable.arrow_back),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(Color.White.copy(0.5f))
                        )
                    }
                    // The tap handler comes from WatchHistoryMenuClick. Like the first group's
                    // factories, it is called during composition with navController and
                    // showProfile, and the lambda it returns is stored.
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp).clickable(onClick = WatchHistoryMenuClick(navController, showProfile)),verticalAlignment = Alignment.CenterVertically,horizontalArrangement =Arrangement.SpaceBetween){
                        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)){
                            Box(modifier = Modifier.size(50.dp).clip(RoundedCornerShape(10.dp)).background(Color(AndroidColor.parseColor("#64D2FF"))), contentAlignment = Alignment.Center) {
                                Image(painter = painterResource(R.drawable.youtube),
                                    contentDescription = "",
                                    modifier = Modifier.size(20.dp),
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color.White)
                                )
                            }
                            Column(horizontalAlignment = Alignment.Start) {
                                Text(
                                    text = "سجل المشاهدة",
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                                Text(
                                    text = "لوريم ايبسوم هو نموذج افتراضي يوضع في…",
                                    color = Color.White.copy(0.7f),
                                    fontSize = 10.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                            }
                        }
                        Image(painter = painterResource(R.drawable.arrow_back),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(Color.White.copy(0.5f))
                        )
                    }
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),verticalAlignment = Alignment.CenterVertically,horizontalArrangement =Arrangement.SpaceBetween){
                        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)){
                            // This is the last row of the second group. Its tile uses #30D158 with
                            // the file drawable, tinted white like every other tile.
                            Box(modifier = Modifier.size(50.dp).clip(RoundedCornerShape(10.dp)).background(Color(AndroidColor.parseColor("#30D158"))), contentAlignment = Alignment.Center) {
                                Image(painter = painterResource(R.drawable.file),
                                    contentDescription = "",
                                    modifier = Modifier.size(20.dp),
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color.White)
                                )
                            }
                            Column(horizontalAlignment = Alignment.Start) {
                                Text(
                                    text = "التنزيلات",
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                                Text(
                                    text = "لوريم ايبسوم هو نموذج افتراضي يوضع في…",
                                    color = Color.White.copy(0.7f),
                                    fontSize = 10.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                            }
                        }
                        Image(painter = painterResource(R.drawable.arrow_back),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(Color.White.copy(0.5f))
                        )
                    }
                }
                // The third section label uses the same 40dp vertical padding and half-alpha grey
                // as the other labels, so the gaps between groups stay even.
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp).padding(horizontal = 15.dp),verticalAlignment = Alignment.Top,horizontalArrangement =Arrangement.Start){
                    Row(modifier = Modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top){
                        Column() {
                            Text(
                                text = "المزيد",
                                color = Color.White.copy(0.5f),
                                fontSize = 13.sp,
                                fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Normal)))
                        }
                    }
                }
                // This group holds a single row, so spacedBy adds no space here. The wrapper keeps
                // the group shaped like the others if more rows are added.
                Column(modifier = Modifier.fillMaxWidth(),verticalArrangement =Arrangement.spacedBy(20.dp)){
                    // PrivacyPolicyMenuClick follows the same factory pattern. It is called during
                    // composition with navController and showProfile, and its returned lambda runs
                    // on tap.
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp).clickable(onClick = PrivacyPolicyMenuClick(navController, showProfile)),verticalAlignment = Alignment.CenterVertically,horizontalArrangement =Arrangement.SpaceBetween){
                        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)){
                            Box(modifier = Modifier.size(50.dp).clip(RoundedCornerShape(10.dp)).background(Color(AndroidColor.parseColor("#FF26C5"))), contentAlignment = Alignment.Center) {
                                Image(painter = painterResource(R.drawable.insurance_policy),
                                    contentDescription = "",
                                    modifier = Modifier.size(20.dp),
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color.White)
                                )
                            }
                            Column(horizontalAlignment = Alignment.Start) {
                                Text(
                                    text = "سياسة الاستخدام والخصوصية",
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                                Text(
                                    text = "لوريم ايبسوم هو نموذج افتراضي يوضع في…",
                                    color = Color.White.copy(0.7f),
                                    fontSize = 10.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                            }
                        }
                        Image(painter = painterResource(R.drawable.arrow_back),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(Color.White.copy(0.5f))
                        )
                    }
                }
                // The outer scroll column sets no spacing, so this 20dp top padding is the only
                // gap between the privacy row and the sign-out row.
                Column(modifier = Modifier.fillMaxWidth().padding(top = 20.dp),verticalArrangement =Arrangement.spacedBy(20.dp)){
                    // This is the only row that receives scope and dataStore, and it gets no
                    // navController. It uses Arrangement.Start and has no trailing arrow, so the
                    // tile and label stay together at the leading edge and the rest of the width
                    // is empty but still tappable.
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp).clickable(onClick = SignOutClick(scope, showProfile, dataStore)),verticalAlignment = Alignment.CenterVertically,horizontalArrangement =Arrangement.Start){
                        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)){
                            // The tile is filled with #FF453A and follows the same 50dp,
                            // 10dp-corner, white-tinted-icon pattern as the menu tiles.
                            Box(modifier = Modifier.size(50.dp).clip(RoundedCornerShape(10.dp)).background(Color(AndroidColor.parseColor("#FF453A"))), contentAlignment = Alignment.Center) {
                                Image(painter = painterResource(R.drawable.log_out),
                                    contentDescription = "",
                                    modifier = Modifier.size(20.dp),
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color.White)
                                )
                            }
                            Column(horizontalAlignment = Alignment.Start) {
                                // The title uses the Compose constant Color.Red instead of a
                                // parsed hex value and has no subtitle. This keeps the row visibly
                                // apart from the white-titled menu entries above.
                                Text(
                                    text = "تسجيل الخروج",
                                    color = Color.Red,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
                            }
                        }
                    }
                }
            }
        }
    }
}
