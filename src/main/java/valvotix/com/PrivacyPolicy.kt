/*
 * Builds a full-screen black page that shows a fixed Arabic block of usage and privacy terms, with
 * a tappable icon at the top that leaves the page through the NavController. All content sits in
 * one vertically scrolling column: the icon row, then a bold title row, then a single long text
 * holding every numbered clause. The screen keeps no state of its own apart from the remembered
 * scroll position.
 */
package valvotix.com

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

/**
 * Screen entry point, meant to be called as a navigation destination. The passed NavController is
 * used only to pop back from this screen.
 */
@Composable
fun PrivacyPolicy(navController: NavController) {
    // The black background is on the outer Box, so it covers the whole screen even when the
    // column's content is shorter than the screen.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.TopStart // Align content to top-start
    ) {
        // Because the paddings come after verticalScroll, the 50dp at top and bottom sit inside
        // the scrolled content and move with it instead of staying fixed at the screen edges. The
        // three padding calls stack, so the content is inset 10dp on each side horizontally, plus
        // the top and bottom gaps.
        Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(top = 50.dp)
            .padding(bottom = 50.dp)
            .padding(horizontal = 10.dp)
            ,
            verticalArrangement = Arrangement.Top, // Ensure vertical arrangement starts at the top
            horizontalAlignment = Alignment.Start) {
            // Each header row adds its own 15dp horizontal padding on top of the column's 10dp, so
            // the icon and title sit 25dp in from the sides while the body text sits only 10dp in.
            Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The drawable is cropped to fill a 30dp square and tinted white so it shows up
                // against the black background. The tap handler is attached through
                // noRippleClickable rather than the standard clickable modifier.
                Image(painter = painterResource(id = R.drawable.next), contentDescription = "", Modifier.size(30.dp).noRippleClickable {
                    // Removes this screen from the back stack and returns to the previous
                    // destination; if nothing can be popped, the call returns false and the screen
                    // stays as it is.
                    navController.popBackStack()
                }, contentScale = ContentScale.Crop, colorFilter = ColorFilter.tint(Color.White))
            }
            // The title row uses the same inset and alignment as the icon row so the two line up.
            Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The title alone uses the bundled bold Arabic font resource at 20sp; the body
                // text below keeps the default font.
                Text(text = "الخصوصية وسياسة الإستخدام بفاصل بلس.", color = Color.White, fontSize = 20.sp, fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)))
            }

            // All numbered clauses are in one string with no line breaks, so they render as one
            // continuous paragraph and scroll as one unit. The white at 70% alpha and 12sp mark it
            // as body text next to the full-white title. Any change to the wording has to be made
            // inside this literal.
            Text(text = "1- يجب ألا يقلّ عمرك عن 18 عامًا، أو تكون قد بلغت سنّ الرشد وفق المحافظة أو الإقليم أو البلد الذي تقيم فيه، لكي تصبح عضوًا في خدمة Valvotix.\u200F لا يجوز للقُصّر استخدام الخدمة إلا تحت إشراف شخص بالغ 2- خدمة Valvotix وأي محتوى يتمّ الوصول إليه من خلال الخدمة هو للاستخدام الشخصي فقط وليس للاستخدام التجاري، ويجب ألا تتمّ مشاركته مع أفراد خارج سكنك ما لم تسمح لك خطة اشتراكك بذلك. نمنحك خلال عضويتك في Valvotix حقًا محدودًا وغير حصري وغير قابل للنقل من أجل الوصول إلى خدمة Valvotix ومحتوى Valvotix. وباستثناء كلّ ما سبق، لن يتمّ نقل أي حق أو ملكية أو حصّة إليك. وأنت توافق على عدم استخدام الخدمة في العروض العامة.3- يتمّ تحديث خدمة Valvotix، بما في ذلك مكتبة المحتوى بانتظام. وبالإضافة إلى ذلك، نختبر باستمرار الجوانب المختلفة للخدمة التي نقدّمها، بما في ذلك مواقعنا الإلكترونية وواجهات المستخدم والميزات الترويجية.4- أنت توافق على استخدام خدمة Valvotix، بما في ذلك جميع الميزات والوظائف المرتبطة بها، وفقًا لجميع القوانين والقواعد واللوائح المعمول بها، أو غيرها من القيود على استخدام الخدمة أو محتوى الخدمة. باستثناء ما هو مسموح به صراحةً، أنت توافق على عدم القيام بما يلي:(أ) أرشفة المحتوى والمعلومات الواردة في خدمة Valvotix أو التي يتمّ الحصول عليها من هذه الخدمة أو عبرها، أو إعادة إنتاجها أو توزيعها أو تعديلها أو عرضها أو أدائها أو نشرها أو ترخيصها أو إنشاء أعمال مشتقة منها أو عرضها للبيع أو استخدامها؛(ب) التحايل على محتوى خدمة Valvotix أو العناصر الأخرى للخدمة أو إزالته أو تغييره أو تعطيله أو تفكيكه أو حجبه أو تعتيمه أو إحباط أي حماية له، بما في ذلك واجهة المستخدم الرسومية وإشعارات حقوق الطبع والعلامات التجارية؛(ت) استخدام أي وسائل مثل robot أو spider أو scraper أو غيرها من الوسائل الآلية للوصول إلى خدمة Valvotix، أو إلغاء برمجة أي برامج أو منتجات أو عمليات أخرى يمكن الوصول إليها من خلال خدمة Valvotix أو إجراء برمجة عكسية لها أو تفكيكها؛(ح) إدراج أي تعليمات برمجية أو منتج أو التلاعب في محتوى خدمة Valvotix بأي شكل من الأشكال؛(5) استخدام أي استخراج أو جمع للبيانات أو طرق للاستخلاص؛(خ) تحميل أو نشر أو إرسال بالبريد الإلكتروني أو إرسال أو بثّ بأي طريقة أخرى أي مادة معدّة لاعتراض أو تدمير أو الحدّ من وظيفة أي برنامج كمبيوتر أو جهاز أو معدّات اتصالات مرتبطة بخدمة Valvotix، بما في ذلك أي برامج فيروسية أو أي تعليمات برمجية أو ملفات أو برامج أخرى.(د) الانتفاع المادي او غير المادي من خلال بيع الاشتراكات بدون الحصول على موافقة رسمية من قبلنا .5- كلمات المرور والوصول إلى الحساب. أنت تتحمل مسؤولية أي نشاط يجري عبر حساب Valvotix. وبالسماح للمستخدمين الآخرين بالوصول إلى الحساب (وما يشمله من إمكانية الوصول إلى معلومات حول استعراض المشاهدات للحساب)، فأنت توافق على أن يتصرف هؤلاء الأشخاص نيابةً عنك وأنك ملتزم بأي تغييرات قد يجرونها على الحساب، بما في ذلك على سبيل المثال لا الحصر، تغيير خطة الاشتراك. للمساعدة في الحفاظ على التحكّم في الحساب ومنع أي مستخدم غير مخوّل له بالوصول إليه، يجب عليك التحكّم في الأجهزة المستخدمة في الوصول إلى الخدمة وعدم الكشف لأي شخص عن كلمة المرور أو تفاصيل “وسيلة الدفع” المرتبطة بالحساب. أنت توافق على تقديم معلومات دقيقة مرتبطة بحسابك والحفاظ عليها، من بينها عنوان بريد إلكتروني صحيح، حتى يتسنى لنا إرسال الإشعارات المرتبطة بالحساب. يمكننا إنهاء حسابك أو تعليقه من أجل حمايتك، أو حماية Valvotix أو شركائنا من سرقة الهويّة أو غيرها من الأنشطة الاحتيالية.6- الضمانات وحدود المسؤولية. يتمّ توفير خدمة Valvotix “كما هي” ودون أي ضمان أو شرط. على وجه الخصوص، قد لا تتوفر خدمتنا دون انقطاع أو قد لا تكون خالية من الأخطاء. وأنت تتنازل عن مطالبتنا بتعويض عن أي أضرار خاصة وغير مباشرة ولاحقة. ولا تحدّ هذه البنود من أي ضمانات غير قابلة للتنازل أو حقوق حماية المستهلك المخوّلة لك بموجب القوانين الإلزامية للبلد الذي تقيم فيه.7- التنازل عن إقامة دعوى جماعية. ضمن الحدود التي يسمح بها القانون المعمول به، توافق أنت وشركة Valvotix على رفع الدعاوى القضائية ضدّ بعضكما فقط بصفتك الشخصية وصفتها الاعتبارية وليس كمدّعٍ أو طرف في دعوى جماعية أو القيام بأي إجراءات تُمثّل بها الغير. وبالإضافة إلى ذلك، ووفقًا لما يسمح به القانون المعمول به، ما لم توافق أنت وممثلين Valvotix على خلاف ذلك، لا يجوز للمحكمة دمج دعاوى أكثر من شخص واحد مع الدعاوى الخاصة بك، ولا تترأس أي شكل من أشكال الدعاوى التي تُمثّل أنت فيها الغير أو الدعاوى الجماعية.8- استمرار سريان الأحكام. إذا اُعتُبِر أي حكم أو أحكام من “بنود الاستخدام” الحالية باطلًا أو غير قانوني أو غير قابل للتنفيذ، تظلّ باقي الأحكام صحيحة وقانونية وقابلة للتنفيذ ونافذة.", color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp)

        }
    }
}
