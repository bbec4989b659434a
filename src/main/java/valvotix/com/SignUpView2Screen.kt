/*
 * Builds a right-to-left sign-up screen in Jetpack Compose. The screen has a cropped header image
 * with a dark overlay and a centred logo, then a title block. Below that are first-name and
 * last-name fields side by side, then phone and password fields. A create-account button and a
 * sign-in prompt sit at the bottom. One composable holds each field's text in remembered state:
 * every TextField reads its variable as its value and writes edits back in onValueChange, so each
 * keystroke recomposes the screen with the new text. The layout is one Column stacked top to
 * bottom, whose last child fills the height left over and pushes its content down. Colours, fonts
 * and field styling are set inline on each element.
 */
package valvotix.com

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Preview
@Composable
fun SignUpView2() {

    var email by remember { mutableStateOf("") }

        // remember keeps each value across recompositions of this composable. The values are lost
        // when the composable leaves the composition, and plain remember does not survive
        // configuration changes such as rotation either.
        var firstName by remember { mutableStateOf("") }
        var lastName by remember { mutableStateOf("") }

    // Phone and password start as empty strings, so their placeholders show until the first
    // character is typed.
    var phone by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }

    // Providing Rtl here mirrors Start and End for everything inside. TopStart becomes top-right,
    // Rows place their first child on the right, leadingIcon sits at a field's right edge and
    // trailingIcon at its left. Removing this would flip the whole layout around the Arabic
    // labels.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // Black full-screen backdrop behind every element. Its content starts at the top-start
        // corner, which is top-right under the RTL override.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Black),
            contentAlignment = Alignment.TopStart,

            ) {
            // Column measures its children top to bottom, and each child is offered only the
            // height the earlier ones left unused. This is what lets the last child's
            // fillMaxHeight take just the remaining space instead of the whole screen.
            Column(modifier = Modifier.fillMaxSize()) {

                // Box draws later children on top, so the overlay and logo paint over the header
                // image. The image and the overlay both use fillMaxHeight(0.25f) of the same
                // constraints, so they match in size: on an 800 dp tall screen each is 200 dp. As
                // the first child of the Column, this Box is offered the full screen height.
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // Upper part: image with rounded bottom corners
                    Image(
                        painter = painterResource(id = R.drawable.splach_screen_backgeound),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.25f) // Fill a quarter of the screen
                            .clip(
                                RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 70.dp,
                                    bottomStart = 70.dp
                                )
                            ), // Rounded bottom-left and bottom-right
                        contentScale = ContentScale.Crop
                    )
                    // Black Overlay with 0.8 Alpha
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.25f)
                            .background(Black.copy(alpha = 0.8f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Logo at a fixed 155 by 33 dp, centred in the overlay. Crop scales the
                        // drawable to fill those bounds and trims whatever falls outside that
                        // aspect ratio.
                        Image(
                            painter = painterResource(id = R.drawable.logo_white),
                            contentDescription = "",
                            modifier = Modifier.size(width = 155.dp, height = 33.dp), // Fixed size
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // Lower Half: Black Background

                Row(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 0.dp)
                        .padding(horizontal = 0.dp, vertical = 30.dp),
                ) {

                    // Title and subtitle stacked with 10 dp between them. The enclosing Row's two
                    // padding calls add up to 15 dp at each side and 30 dp above and below this
                    // block.
                    Column (
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ){
                        // Heading drawn from the bundled bold Arabic font file. FontWeight.Normal
                        // only tags that Font entry, so a Text at the default weight matches it
                        // and the glyphs come from the bold file itself.
                        Text(
                            "إنشاء حساب جديد",
                            color = White,
                            fontSize = 24.sp,
                            fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Normal)),
                        )
                        // Subtitle in half-opacity white, the same alpha the field placeholders
                        // use, so it reads dimmer than the full-white labels.
                        Text(
                            "قم بإدخال بريدك الالكتروني لانشاء الحساب.",
                            color = White.copy(alpha = 0.5f),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Normal)),
                        )
                    }
                }

                // Holds all the form fields with children centred horizontally. Fields narrower
                // than full width, such as those at 0.98f, therefore sit with an equal gap on each
                // side.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally ,
                ) {
                        // Name fields side by side. SpaceBetween pushes the first Column to the
                        // start (right under RTL) and the second to the end. A Row measures
                        // children in order, each against the width still unused, so the 0.44f and
                        // 0.8f fractions below apply to different totals. On a 400 dp screen the
                        // inner width is 370 dp: the first field takes 162.8 dp, leaving 207.2 dp,
                        // and the second takes 0.8 of that, about 165.8 dp.
                        Row(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp, vertical = 0.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ){

                            // First-name block: a label row stacked above its field, both wrapped
                            // to the width the field takes.
                            Column(){
                                Row(
                                    modifier =
                                    Modifier
                                        .padding(horizontal = 15.dp, vertical = 0.dp)
                                        .padding(bottom = 10.dp),
                                ) {

                                    // Label pushed down 10 dp. Its row already adds 15 dp at the
                                    // sides and 10 dp below, which separates the label from the
                                    // field.
                                    Text(
                                        "الاسم الاول",
                                        modifier = Modifier.padding(top = 10.dp),
                                        color = White,
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(
                                            Font(
                                                R.font.bahij_thesansarabic_bold,
                                                FontWeight.Normal
                                            )
                                        ),
                                    )
                                }
                                // Styled like every other field on this screen: white text, the
                                // focused and disabled indicator lines made transparent, and a
                                // cursor in the same hex colour the button uses as its background.
                                // The unfocused indicator colour is not overridden, so that
                                // underline keeps the library default.
                                TextField(
                                    value = firstName,
                                    onValueChange = { firstName = it },
                                    modifier = Modifier
                                        .fillMaxWidth(0.44f)
                                        .height(65.dp)
                                    ,
                                    placeholder = {
                                        Text(
                                            "الاسم الاول",
                                            color = White.copy(alpha = 0.5f),
                                            fontSize = 13.sp,
                                        )
                                    },
                                    shape = RoundedCornerShape(15.dp),
                                    colors =
                                    TextFieldDefaults.textFieldColors(
                                        textColor = Color.White,
                                        disabledTextColor = Color.White,
                                        backgroundColor = Color(android.graphics.Color.parseColor("#121212")),
                                        focusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                        cursorColor = Color(android.graphics.Color.parseColor("#FFD13C")),
                                    )

                                )

                            }


                            // Last-name block, built like the first-name block except for its 0.8f
                            // width fraction. That fraction is taken of the space the first block
                            // leaves, not of the whole row.
                            Column(){

                                Row(
                                    modifier =
                                    Modifier
                                        .padding(horizontal = 15.dp, vertical = 0.dp)
                                        .padding(bottom = 10.dp),
                                ) {

                                    Text(
                                        "الاسم الاخير",
                                        modifier = Modifier.padding(top = 10.dp),
                                        color = White,
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(
                                            Font(
                                                R.font.bahij_thesansarabic_bold,
                                                FontWeight.Normal
                                            )
                                        ),
                                    )
                                }
                                // Same wiring as firstName: value reads lastName and onValueChange
                                // assigns it. The field therefore shows only what state holds, and
                                // without the assignment typed characters would not appear.
                                TextField(
                                    value = lastName,
                                    onValueChange = { lastName = it },
                                    modifier = Modifier
                                        .fillMaxWidth(0.8f)
                                        .height(65.dp)
                                    ,
                                    placeholder = {
                                        Text(
                                            "الاسم الاخير",
                                            color = White.copy(alpha = 0.5f),
                                            fontSize = 13.sp,
                                        )
                                    },
                                    shape = RoundedCornerShape(15.dp),
                                    colors =
                                    TextFieldDefaults.textFieldColors(
                                        textColor = Color.White,
                                        disabledTextColor = Color.White,
                                        backgroundColor = Color(android.graphics.Color.parseColor("#121212")),
                                        focusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                        cursorColor = Color(android.graphics.Color.parseColor("#FFD13C")),
                                    )

                                )

                            }
                        }
                        //Phone

                        Row(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp, vertical = 0.dp)
                                .padding(vertical = 10.dp),
                        ) {
                            // Label row for the phone field. The row adds 10 dp above and below
                            // the label, and the Text adds another 10 dp on top.
                            Text(
                                "رقم الجوال (اختياري)",
                                modifier = Modifier.padding(top = 10.dp),
                                color = White,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.bahij_thesansarabic_bold,
                                        FontWeight.Normal
                                    )
                                )
                            )
                        }
                        // The phone value is stored exactly as typed, as an ordinary String, with
                        // no keyboard options, filtering or length check set here. The leading
                        // phone icon appears at the field's right edge because of the RTL
                        // override. At 0.98f the field is 392 dp wide on a 400 dp screen, and the
                        // parent Column centres it with 4 dp on each side.
                        TextField(
                            value = phone,
                            onValueChange = { phone = it },
                            modifier =
                            Modifier
                                .fillMaxWidth(0.98f)
                                .height(65.dp)
                            ,
                            placeholder = {
                                Text(
                                    "رقم الجوال",
                                    color = White.copy(alpha = 0.5f),
                                    fontSize = 13.sp,
                                )
                            },
                            leadingIcon = {
                                Icon(
                                    Icons.Default.Phone,
                                    contentDescription = null,
                                    tint = White,
                                )
                            },
                            shape = RoundedCornerShape(15.dp),
                            colors =
                            TextFieldDefaults.textFieldColors(
                                textColor = Color.White,
                                disabledTextColor = Color.White,
                                backgroundColor = Color(android.graphics.Color.parseColor("#121212")),
                                focusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                cursorColor = Color(android.graphics.Color.parseColor("#FFD13C")),
                            )

                        )

                        //Password
                        Row(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp, vertical = 0.dp)
                                .padding(vertical = 10.dp),
                        ) {
                            // Password label, padded the same way as the phone label so the two
                            // sections line up.
                            Text(
                                "كلمة المرور",
                                modifier = Modifier.padding(top = 10.dp),
                                color = White,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.bahij_thesansarabic_bold,
                                        FontWeight.Normal
                                    )
                                )
                            )
                        }

                        // PasswordVisualTransformation only masks what is drawn on screen;
                        // password still holds the plain characters, so any code that reads this
                        // state sees the real text. The lock icon is a trailingIcon, so under RTL
                        // it sits on the left, opposite the phone field's leading icon.
                        TextField(
                            value = password,
                            onValueChange = { password = it },
                            visualTransformation = PasswordVisualTransformation(),
                            modifier =
                            Modifier
                                .fillMaxWidth(0.98f)
                                .height(65.dp)
                            ,
                            placeholder = {
                                Text(
                                    "كلمة المرور",
                                    color = White.copy(alpha = 0.5f),
                                    fontSize = 13.sp,
                                )
                            },
                            trailingIcon = {
                                Icon(
                                    Icons.Default.Lock,
                                    contentDescription = null,
                                    tint = White,
                                )
                            },
                            shape = RoundedCornerShape(15.dp),
                            colors =
                            TextFieldDefaults.textFieldColors(
                                textColor = Color.White,
                                disabledTextColor = Color.White,
                                backgroundColor = Color(android.graphics.Color.parseColor("#121212")),
                                focusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                cursorColor = Color(android.graphics.Color.parseColor("#FFD13C")),
                            )

                        )

                }

                //Sign up button
                Column(
                    modifier = Modifier.fillMaxHeight()
                        .padding(bottom = 20.dp)
                    ,
                    verticalArrangement = Arrangement.Bottom ,
                    ) {
                    // The enclosing Column fills the height left after the header, title and
                    // fields. Arrangement.Bottom then moves this button row and the sign-in row to
                    // its bottom edge, 20 dp above the bottom of the screen. The 20 dp top padding
                    // here keeps the button apart from the sign-in row beneath it.
                    Row(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        horizontalArrangement = Arrangement.Center ,
                        ) {
                        // Button background uses the same hex colour as the field cursors and the
                        // sign-in link. It is 0.97f of the row's width, 55 dp tall, and centred by
                        // the row's Arrangement.Center.
                        Button(
                            onClick = {},
                            modifier =
                            Modifier
                                .fillMaxWidth(0.97f)
                                .height(55.dp)
                            ,
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color(android.graphics.Color.parseColor("#FFD13C")),
                            ),
                            ) {
                            // Black label on the button. Every other Text on the screen is white,
                            // dimmed white or the accent colour, so this is the only black text.
                            Text(
                                "إنشاء حساب",
                                color = Black,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.bahij_thesansarabic_bold,
                                        FontWeight.Normal
                                    )
                                )
                            )
                        }
                    }

                    //if you already have an account
                    Row(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        horizontalArrangement = Arrangement.Center ,
                        ) {
                            // Prompt and link share one centred row. Under RTL the prompt is
                            // placed first, on the right, and the link follows to its left,
                            // separated by the link's 5 dp horizontal padding.
                            Text(
                                "لديك حساب بالفعل؟",
                                color = White,
                                fontSize = 13.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.bahij_thesansarabic_bold,
                                        FontWeight.Normal
                                    )
                                )
                            )
                            // Sign-in link text in the accent colour that matches the button,
                            // which sets it apart from the white prompt beside it.
                            Text(
                                "تسجيل الدخول",
                                modifier = Modifier.padding(horizontal = 5.dp, vertical = 0.dp),
                                color = Color(android.graphics.Color.parseColor("#FFD13C")),
                                fontSize = 13.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.bahij_thesansarabic_bold,
                                        FontWeight.Normal
                                    )
                                )
                            )
                    }
                }



            }
        }
    }
}
