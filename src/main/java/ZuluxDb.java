/*
 * Keeps scores in two MIDP record stores, each opened by the constructor and created if absent.
 * The first holds numbers as text. INSERT_db appends to it, and READ_db parses every record by ID
 * and returns the last one. The second holds one 4-byte int per record. INSERT_Score must fill it
 * with seven zero records before READ_Score and Updat_Score can map slot n to record n + 1. Every
 * method swallows its exceptions.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class ZuluxDb 
{
	private int mScore;
	public int score1;

	static final String Score = "Score";
    public RecordStore rsScore = null;
    

    public RecordStore rsdb = null;
    static final String Zuluxdb = "valentine_fever";
	
    public ZuluxDb()
	{

Open_db() ;


Open_Score();

	
	}
	
	/************** Open record store ****************/
	public void Open_db()
	{
		try
		{
			rsdb = RecordStore.openRecordStore(Zuluxdb, true);
		}
		catch(Exception ex)
		{
			
		}
		return;
	}
		
	 /************** Insert a value to database ****************/

	public synchronized void INSERT_db(String data)
    {
		byte[] rec = data.getBytes();
		try
		{
			rsdb.addRecord(rec, 0, rec.length);
		}
		catch(Exception ex)
		{
			
		}
		return;
	}
	/************** read a value from database ****************/

	public int READ_db()
	{
		try 
		{
			// The buffer starts at 6 bytes and is replaced only when a record is larger, so it is
			// reused across records.
			byte[] recData = new byte[6];
			
			int len;
			
			for ( int i = 1 ; i <= rsdb.getNumRecords() ; i++)
			{
				if (rsdb.getRecordSize(i) > recData.length)
					recData = new byte[rsdb.getRecordSize(i)];
				len = rsdb.getRecord(i,recData, 0);
				// Each record overwrites score1, so records "5" then "12" give 12.
				score1 = Integer.parseInt(new String(recData, 0, len));
				
				
			}
			
		} 
		catch (Exception e) 
		{
		}
		
		// If the store is empty or a read fails, the earlier score1 is returned, which is 0 on a
		// new object.
		return score1;
	}
	
	
	/************** Open record score ****************/
	public void Open_Score()
	{
		try
		{
			 rsScore = RecordStore.openRecordStore(Score, true);
		}
		catch(Exception ex)
		{

		}
		return;
	}	
	 /************** Insert seven zero scores ****************/

	public void INSERT_Score()
	{
		int[] ali = new int[7];
		for(int j=0;j<ali.length;j++)
			ali[j] = 0;
				
			// Each call appends seven more records and does not clear the ones already there.
			write_Score(ali);
		return;
	}
	
	public void write_Score(int[] iData)
	{
		ByteArrayOutputStream strmBytes;
		DataOutputStream strmDataType;
		
		try
		{
			strmBytes = new ByteArrayOutputStream();
			strmDataType = new DataOutputStream(strmBytes);
			for (int i = 0; i < iData.length; i++)
			{
				// Each int is written as its own 4-byte record, and the reset keeps the next
				// record from also holding earlier values.
				strmDataType.writeInt(iData[i]);
				strmDataType.flush();
				
				byte[] record = strmBytes.toByteArray();
				rsScore.addRecord(record, 0, record.length);
				
				strmBytes.reset();
			}
			strmBytes.close();
			strmDataType.close();
		}
		catch (Exception ex)
		{

		} 
		
		return;
	}
	
	/************** read a value from database ****************/

	public int READ_Score(int score)
	{
		ByteArrayInputStream strmBytes;
		DataInputStream strmDataType;
		try
		{ 
		byte[] recData = new byte[50];
		// The stream reads the array itself, so it sees the bytes that getRecord writes into it
		// afterwards.
		strmBytes = new ByteArrayInputStream(recData);
		strmDataType = new DataInputStream(strmBytes);
		// Slot score is record score + 1: record IDs start at 1.
		rsScore.getRecord(score + 1, recData, 0);
		
		// readInt takes the first four bytes as a big-endian int, the same form that writeInt
		// stored.
		mScore = strmDataType.readInt();
			
		strmBytes.reset();
		
		strmBytes.close();
		strmDataType.close();
	   }
	   catch(Exception e)
	   {
		   
	   }
		// If the read fails, mScore keeps the last value read successfully, which is 0 at first.
		return mScore;
	}
	
	/************** Update a value to database ****************/

	public void Updat_Score(int value, int recordId)
	{
		try {
			ByteArrayOutputStream strmBytes = new ByteArrayOutputStream();

			DataOutputStream strmDataType = new DataOutputStream(strmBytes);

			// The value uses the same 4-byte form as write_Score, so READ_Score reads it back
			// unchanged.
			strmDataType.writeInt(value);
			strmDataType.flush();
			byte[] record = strmBytes.toByteArray();
		
			// Slot recordId is record recordId + 1, so INSERT_Score has to have run first.
			rsScore.setRecord(recordId + 1, record, 0, record.length);
			strmBytes.reset();
			strmBytes.close();
			
			strmDataType.close();
		} catch (Exception ex) 
		{
		
		}
	  
		return ;
		
	}
	
	

}
