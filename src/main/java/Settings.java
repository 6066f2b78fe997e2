/*
 * Builds a one-field numeric form with two modes chosen by type: 1 edits how many ayat the reading
 * screen shows per page, 2 asks for an aya to jump to in the surah given by sel. Both modes start
 * the field at midlet.increament. ok parses the field and either stores the count and returns to
 * the main screen, or passes the number and sel to midlet.gotoaya; cancel exists only in mode 2
 * and returns without changes.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class Settings extends Form implements CommandListener
{
	private Soura midlet;
	private Command ok;
	private Command cancel;
	private TextField option1;
        int type;
        /**
         * Surah index used in mode 2; the caller sets it after construction and before ok is
         * pressed.
         */
        public int sel = 0;
	public Settings(Soura midlet, int type)
	{
		super(Constants.settings);
		this.midlet = midlet;			
                this.type = type;
                
		if(type == 1)
		 option1 = new TextField(Constants.option1Text, midlet.increament+"", 3, TextField.NUMERIC);
                if(type == 2)
		 option1 = new TextField(Constants.gotoaya, midlet.increament+"", 3, TextField.NUMERIC);
                if(type == 2)
                {
                    this.cancel = new Command(Constants.innerback, Command.SCREEN, 1);         
                    super.addCommand(cancel);                    
                }
                    
                 this.ok = new Command(Constants.ok, Command.BACK, 1);    
		 super.addCommand(ok);		
		super.setCommandListener(this);		
		 
		super.append(option1);
                
	}
	public void commandAction(Command c, Displayable arg1) {
		
		if (c == this.cancel) 
		{
			this.midlet.ShowTextFinshed();
		}
		if (c == this.ok) 
		{                    
                    // An empty field does not parse; the screen stays for a number.
                    try
                    {
                    if(this.type == 1)
                    {
                        this.midlet.increament = Integer.parseInt(this.option1.getString());
                        this.midlet.ShowTextFinshed();
                    }		
                    
                    if(this.type == 2)
                    {
                        midlet.gotoaya(Integer.parseInt(this.option1.getString()), this.sel);
                        
                    }
                    }
                    catch(NumberFormatException e)
                    {
                    }
                }
	}

}
