/**
 * Arabic text for titles, command labels, prompts and messages, held as interface fields so they
 * are implicitly public static final and shared by the search, settings and reading screens.
 * CustomForm labels its short meanings command with only the first word of meanings.
 */
interface Constants
{
	String swarList = "الجزء الثلاثين";
	String show = "عرض";
	String search = "بحث";
	String settings = "ضبط";
	String showStore = "عرض المفكرة";
	String exit = "خروج من البرنامج";
	String back = "رجوع للقائمة";
	String innerback = "رجوع";
	String next = "تالي";
	String previous = "سابق";
	String meanings = "معاني الكلمات";
	String memory = "إضافة للمفكرة";
	String basmala = "بسم الله الرحمن الرحيم";
	String sadaka = "صدق الله العظيم";
        String ayatoha = "آياتها";
	String aya	 = "الآيه ";
	String remove = "حذف";
	String memoryShow = "عرض المفكرة";
	String searchText = "أكتب الكلمة أو الجملة المراد البحث عنها. ثم اضغط بحث :";
	String allah = "الله";
	String result = "النتيجة";
	String SearchResult = "نتيجة البحث";
	String ok = "موافق";
	String option1Text = "- أدخل عدد الآيات بالصفحة :";
	String gotoaya = "الذهاب لآيه..";
	String alert = "الآيه المدخلة خارج نطاق الجزء أو السورة";
}
