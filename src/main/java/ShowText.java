/*
 * Shows one surah page by page on a form that always holds a single StringItem, replaced at index
 * 0 on each move. current_aya is the first aya of the page and moves by midlet.increament between
 * first_aya and last_aya; stepping before the start shows an intro page with title, aya count and
 * basmala, and stepping past the end shows the closing phrase. meanings swaps the page for
 * commentary on its ayat and innerback restores it, memory saves a bookmark record, and gotoaya
 * and memoryShow hand over to Settings and the midlet's stored list.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

public class ShowText extends Form implements CommandListener
{
	 Soura midlet;
	 int selection;
	private Command back;
	private Command next;
	private Command previous;
	private Command meanings;
	private Command memory;
    private Command innerback;    
    private Command memoryShow;
    private Command gotoaya;
    /**
     * First aya of the page on screen; it can sit below first_aya on the intro page or at last_aya
     * + 1 on the closing page.
     */
    private int current_aya = 0;
    private int first_aya = 0;
    private int last_aya = 0;
	StringItem showenText;
	/**
	 * Page text saved while commentary is shown, so innerback can put it back.
	 */
	String tempForTafseer;
        RecordStore rs;
        Settings settingsScreen;
	/**
	 * startFrom below the surah's first aya opens the intro page; otherwise the page starts at
	 * startFrom.
	 */
	public ShowText(Soura m, int sel, int startFrom)
	{
            super(m.data.swartitles[sel]);
		 midlet = m;
		 selection = sel;
		this.next = new Command(Constants.next, Command.BACK, 1);
            this.previous = new Command(Constants.previous, Command.SCREEN, 1);
			this.meanings = new Command(Constants.meanings, Command.SCREEN, 2);
			this.memory = new Command(Constants.memory, Command.SCREEN, 3);
                        this.gotoaya = new Command(Constants.gotoaya, Command.SCREEN, 4);
                         this.memoryShow = new Command(Constants.memoryShow, Command.SCREEN, 5);
            this.back = new Command(Constants.back, Command.SCREEN, 6);     
            this.innerback = new Command(Constants.innerback, Command.SCREEN, 1);             
            
             this.addCommand(this.next);
             this.addCommand(this.back);
             this.addCommand(this.previous);
			this.addCommand(this.meanings);
			this.addCommand(this.memory);
                        this.addCommand(this.memoryShow);
                        this.addCommand(this.gotoaya);
             this.setCommandListener(this);             
            
            
                this.first_aya = Integer.parseInt(m.data.getFirstAyaNumOf(sel));
                this.last_aya = Integer.parseInt(m.data.getLastAyaNumOf(sel));
         
            if(startFrom < this.first_aya)
            {
                
                
                // Placing current_aya one page before the start makes next land exactly on
                // first_aya: with first_aya 1 and increament 5 it is -4, and next gives 1.
                this.current_aya = this.first_aya - m.increament;
                                    		 	

                this.showenText = new StringItem("", Constants.swarList+"\n"+
                        m.data.swartitles[sel]+"\n"+Constants.ayatoha+" "+m.data.ayat[sel]+"\n"+
                       Constants.basmala);
                       

            }
            else
            {                                
                this.current_aya = startFrom;
                this.showenText = null;
                this.showenText = new StringItem("", "");				
                        this.showenText.setText(this.midlet.data.getTextParagraph(this.current_aya, m.increament, this.selection));
                }          
            
            
            
            this.append(this.showenText);
            
            
            
	}
	public void commandAction(Command c, Displayable arg1) 
	{
            if(c == this.back)
            {
                    this.midlet.ShowTextFinshed();
            }
            if(c == this.next)
            {
                    // next jumps a whole page; the page is never split at the surah end.
                    this.current_aya += this.midlet.increament;						
                    this.showenText.setText("");
                    this.showenText = null;
                this.showenText = new StringItem("", "");		

                // Past the end, current_aya is pinned to last_aya + 1 so previous returns to the
                // last full page: with last_aya 40 and increament 5, 41 - 5 gives ayat 36 to 40.
                if(this.current_aya > this.last_aya)
                {								
                        this.showenText.setText(Constants.sadaka);
                        this.current_aya = this.last_aya + 1;
                }
                else
                {

                this.showenText.setText(midlet.data.getTextParagraph(this.current_aya, midlet.increament, this.selection));
                }
                            // Replacing item 0 swaps the page in place, since the form only ever
                            // holds this one item.
                            this.set(0, this.showenText);
            }
            if(c == this.previous)
            {
                this.current_aya -= this.midlet.increament;
                this.showenText.setText("");
                this.showenText = null;
                this.showenText = new StringItem("", "");
                // The intro page is chosen only when the whole page, current_aya through
                // current_aya + increament - 1, lies before first_aya: with first_aya 1 and
                // increament 5, stepping back from 1 gives -4, whose page ends at 0.
                if(this.current_aya + this.midlet.increament - 1 < this.first_aya)
                {
                        this.showenText.setText(Constants.swarList+"\n"+
                    this.midlet.data.swartitles[this.selection]+"\n"+Constants.ayatoha+" "+this.midlet.data.ayat[this.selection]+"\n"+
                   Constants.basmala);

                        // Resetting here keeps repeated previous presses on the intro page and
                        // lets next return to first_aya.
                        this.current_aya = this.first_aya - this.midlet.increament;
                }	
                else
                {
                            this.showenText.setText(this.midlet.data.getTextParagraph(this.current_aya, this.midlet.increament, this.selection));
                }                
                
                    this.set(0, this.showenText);
            }
            
            if(c == this.meanings)
            {
                    // Every page command is removed so only innerback remains; paging while
                    // commentary is shown would lose tempForTafseer.
                    this.removeCommand(this.next);
                    this.removeCommand(this.back);
                    this.removeCommand(this.previous);
                    this.removeCommand(this.meanings);
                    this.removeCommand(this.memory);
                    this.removeCommand(this.memoryShow);
                    this.removeCommand(this.gotoaya);
                    this.addCommand(this.innerback);
                    this.tempForTafseer = this.showenText.getText();
                    String str = "";
                    // One entry per aya of the current page, each prefixed by its number between
                    // asterisks; ayat whose formatted commentary is "-1" are left out, and
                    // formatTafseer runs twice for each aya kept.
                    for(int k = this.current_aya; k < this.current_aya + this.midlet.increament; k++)
                    {
                            if(!this.midlet.data.formatTafseer(this.midlet.data.getTafseerOf(k, this.selection),k).equals("-1"))
                            str += "*" + k + "* " + this.midlet.data.formatTafseer(this.midlet.data.getTafseerOf(k, this.selection),k) + "\n";
                    }
                    this.showenText.setText("");
                     this.showenText = null;
                        this.showenText = new StringItem("", str);	
                        this.set(0, this.showenText);
            }
            if(c == this.memory)
             {
                 try
                 {
                    // The store is created on first use, and each press appends a new record, so
                    // the same place can be saved more than once.
                    this.rs = RecordStore.openRecordStore("rs2", true);
                    // record layout: surah index, current aya, ayat per page
                    byte [] b = new byte[3];
                    // Each value is narrowed to one byte, so only its low eight bits are kept.
                    b[0] = (byte)this.selection;
                    b[1] = (byte)this.current_aya;
                    b[2] = (byte)this.midlet.increament;
                    this.rs.addRecord(b, 0, b.length);
                    this.rs.closeRecordStore();
                 }
                 catch(Exception e)
                 {
                     // Any failure is only printed; the screen stays as it is and nothing is
                     // saved.
                     e.printStackTrace();
                 }
                
             }
           if(c == this.innerback)
           {
                // Commands are added back in the same order the constructor used.
                this.removeCommand(this.innerback);
                this.addCommand(this.next);

                    
                    this.addCommand(this.back);
                    this.addCommand(this.previous);
                    this.addCommand(this.meanings);
                    this.addCommand(this.memory);
                    this.addCommand(this.memoryShow);
                    this.addCommand(this.gotoaya);
                    
                this.showenText.setText("");
                 this.showenText = null;
                    // The saved page text returns as a fresh item at index 0.
                    this.showenText = new StringItem("", this.tempForTafseer);	
                    this.set(0, this.showenText);
               
           }
           
           if(c == this.memoryShow)
           {
               this.midlet.showStoreList();
               
           }
           if(c == this.gotoaya)
           {
               // A fresh mode-2 Settings is built on every press; sel must be set before ok is
               // pressed because the constructor does not take it, and the midlet keeps a
               // reference to the screen.
               this.settingsScreen = null;
               this.settingsScreen = new Settings(this.midlet, 2);
		this.settingsScreen.sel = this.selection;
               this.midlet.settingsScreen = this.settingsScreen;
 			Display.getDisplay(this.midlet).setCurrent(this.settingsScreen);
           }
           
            
	}

}
