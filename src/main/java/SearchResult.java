/**
 * Holds one search hit as strings: surah index, aya number and a short excerpt.
 */
class SearchResult 
{
	public String souraIndex;
	public String ayaNum;
	public String shortDesc;

	
	public SearchResult(String souraIndexIn, String ayaNumIn, String shortDescIn)
	{
		this.souraIndex = souraIndexIn;
		this.ayaNum = ayaNumIn;
		this.shortDesc = shortDescIn;
	}
 

}
