/**
 * One search hit: surah index and aya number as numeric strings, plus a short excerpt.
 */
class SearchResult 
{
	public String souraName;
	public String ayaNum;
	public String shortDesc;

	
	public SearchResult(String souraNameIn, String ayaNumIn, String shortDescIn)
	{
		this.souraName = souraNameIn;
		this.ayaNum = ayaNumIn;
		this.shortDesc = shortDescIn;
	}
 

}
