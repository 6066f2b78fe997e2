/*
 * Runs the search flow: the text box takes a query, find fills results through midlet.data.search
 * and lists them, view shows one aya on frm, meanings swaps it for its commentary and meaningsBack
 * puts the aya back. frm and results are created once and reused, while the result List is rebuilt
 * on every find. Commands from the box, the list and frm all reach the one commandAction, which
 * dispatches by comparing against the command fields.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

/**
 * Search screen: a text box seeded with a default term; it also drives the result list and the
 * single-aya form, and tracks the form's one item through shownItem.
 */
class CustomForm extends TextBox implements CommandListener
{
	private Soura midlet;
	private Command returnBack;
	private Command find;
	private Command returnToSearch;
	private Command view;
	private Command serreturn;
	private Command meanings;
	private Command meaningsBack;
	private List searchResultList;
	private int searchResultListOrder = 0;
	private Display display;
	private Vector results;
	private String g_aya;
	/**
	 * Reused for every aya opened from the results; it holds at most one item, whose index
	 * shownItem keeps, or -1 before the first view.
	 */
	Form frm = new Form("");
	int shownItem = -1;
	
	public CustomForm(Soura midlet)
	{
		// Maximum size 20 characters and constraint 0, which is TextField.ANY; the box starts out
		// holding the default search word.
		super("بحث", "الله", 20,0);
		this.midlet = midlet;
		this.returnBack = new Command("رجوع", Command.SCREEN, 10);
		this.find = new Command("بحث", Command.BACK, 1);
		this.returnToSearch = new Command("رجوع", Command.SCREEN, 9);
		this.meaningsBack = new Command("رجوع", Command.SCREEN, 1);
		this.meanings = new Command(Constants.meanings.substring(0, Constants.meanings.indexOf(" ")), Command.BACK, 1);
		
		this.serreturn = new Command("رجوع", Command.SCREEN, 11);
		this.view = new Command("عرض", Command.BACK, 1);
		
		
		super.addCommand(returnBack);
		super.addCommand(find);		
		super.setCommandListener(this);
		this.display = Display.getDisplay(midlet);
		this.results = new Vector(10, 1);
	}
	public void commandAction(Command c, Displayable arg1) 
	{
		if (c == this.returnBack)
			this.midlet.ShowTextFinshed();
		if(c == this.returnToSearch)
		{
			this.display.setCurrent(this);
		}
		if(c == this.view)
		{
			// The previous item is removed first so frm never piles up ayat; with a single item,
			// append returns index 0 each time.
			if(shownItem != -1)
			frm.delete(shownItem);
				// souraIndex and ayaNum are stored as numeric strings; parseInt throws if a result
				// holds anything else.
				int sora = Integer.parseInt(((SearchResult)this.results.elementAt(this.searchResultList.getSelectedIndex())).souraIndex);
		int aya = Integer.parseInt(((SearchResult)this.results.elementAt(this.searchResultList.getSelectedIndex())).ayaNum);
		// A count of 1 fetches just this aya; g_aya is kept so meaningsBack can restore it after
		// the commentary.
		g_aya = this.midlet.data.getTextParagraph(aya, 1, sora);
			shownItem =frm.append(g_aya);
			this.display.setCurrent(frm);				
			
			// Adding these again on each view is harmless because LCDUI ignores a command already
			// on the screen.
			frm.addCommand(serreturn);	
		frm.addCommand(meanings);
		frm.setCommandListener(this);
		}
		if(c == serreturn)
        {
            this.display.setCurrent(this.searchResultList);
        }
        if(c == meanings)
		{
			if(shownItem != -1)
			frm.delete(shownItem);
				int sora = Integer.parseInt(((SearchResult)this.results.elementAt(this.searchResultList.getSelectedIndex())).souraIndex);
				int aya = Integer.parseInt(((SearchResult)this.results.elementAt(this.searchResultList.getSelectedIndex())).ayaNum);				
			String str = this.midlet.data.formatTafseer(this.midlet.data.getTafseerOf(aya, sora),aya)+"\n";		
			// While commentary is shown only meaningsBack is offered, so it must be pressed before
			// returning to the list.
			frm.removeCommand(serreturn);	
			frm.removeCommand(meanings);	
			frm.addCommand(meaningsBack);			
			shownItem = frm.append(str);	
		}		
		if(c == meaningsBack)
		{
			if(shownItem != -1)
			frm.delete(shownItem);
			shownItem =frm.append(g_aya);	
			frm.removeCommand(meaningsBack);
			frm.addCommand(serreturn);	
		frm.addCommand(meanings);	
			
		}			
		if(c == this.find)
		{			
			String str = super.getString();
			
			
			// Empty or one-character queries do nothing and the text box stays current.
			if(str == null || str.length() <= 1)
				return;
			
			this.searchResultList = new List(Constants.result, List.IMPLICIT);
			this.searchResultList.setCommandListener(this);
			this.searchResultList.addCommand(this.returnToSearch);
			// results is cleared before search fills it, so results of the previous query are dropped.
			this.results.removeAllElements();
			this.midlet.data.search(str, this.results);
			// view is offered only when there is a row to select, so getSelectedIndex is never -1
			// when view or meanings runs.
			if(!(this.results.isEmpty()))
				this.searchResultList.addCommand(view);
			
			for(int k =0; k<results.size(); k++)
			{
				// souraIndex is an index into swartitles.
				this.searchResultList.append("- "+this.midlet.data.swartitles[Integer.parseInt(((SearchResult)results.elementAt(k)).souraIndex)]+" " +Constants.aya 
                                +((SearchResult)results.elementAt(k)).ayaNum+":" +((SearchResult)this.results.elementAt(k)).shortDesc+".."	, null);
			}
			
			this.display.setCurrent(this.searchResultList);
		}		
		
 
	}

}
