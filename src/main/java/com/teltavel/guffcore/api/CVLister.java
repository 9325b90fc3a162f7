/*
 * Base class for a named value list. Subclasses queue entries with the public addCVData methods,
 * then list() sorts them by label in place and writes one line per entry to <name>.cvl under the
 * value directory. The file is written only when it does not exist yet, so an existing file is
 * left as it is. A failing entry is logged and skipped; any other failure while writing is logged
 * and ends the listing.
 */
package com.teltavel.guffcore.api;

import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.common.registry.GameData;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import net.minecraft.item.Item;

public abstract class CVLister{
	private final List<CVData> cvDataList = new ArrayList();
	private final String dir;

	public CVLister(){
		// The directory is read from the proxy once, at construction, so it must be available
		// before any lister is built.
		dir = GuffCore.guffCoreProxy.getDirectory() + "/Value/";
	}


	public final void list() {

		list(new File(dir + getCVListName() + ".cvl"), cvDataList);

	}

	private void list(File file, List<CVData> list){
		
		// Sorting runs outside the try, so an entry with a null label makes list() throw.
		Collections.sort(list, new CVSorter());
		System.out.println("Listing commencing for " + file.getName());

		if (!file.exists()){
			try{
			file.createNewFile();
			PrintStream pw = new PrintStream(file);
			Iterator<CVData> iter = list.iterator();
			while (iter.hasNext()){
				CVData cvData = iter.next();
				try{
					// Metadata 0 writes "id : <registry name>, label, cv : N"; any other value
					// adds "&meta" after the registry name.
					if (cvData.meta == 0)
						addCVData(pw, cvData.name, cvData.item, cvData.CV);
					else
						addCVData(pw, cvData.name, cvData.item, cvData.meta, cvData.CV);
				} catch (Exception e){
					System.err.println("Somehow caught a problem during CV listing! " + getCVListName() + " entry: " + cvData.name);
					e.printStackTrace();
				}
			}
			pw.close();
		} catch (Exception e){
			System.err.println("Caught exception during CV listing! " + getCVListName());
			e.printStackTrace();
		}

		}
	}

	public final void addCVData(String name, Item item, int CV){
		cvDataList.add(new CVData(name, item, CV));
	}

	public final void addCVData(String name, Item item, int meta, int CV){
		cvDataList.add(new CVData(name, item, meta, CV));
	}

	private void addCVData(PrintStream pf, String s, Item item, int CV) {
		String s1 = String.format("id : %s, %s, cv : %d", GameData.getItemRegistry().func_148750_c(item), s, CV);
		printCVData(pf, s1);
	}

	private void addCVData(PrintStream pf, String s, Item item, int meta, int CV) {
		String s1 = String.format("id : %s&%d, %s, cv : %d", GameData.getItemRegistry().func_148750_c(item), meta, s, CV);
		printCVData(pf, s1);
	}

	private void printCVData(PrintStream PF, String s) {
		PF.println(s);

	}

	private class CVSorter implements Comparator<CVData>{	
		@Override
		public int compare(CVData o1, CVData o2) {
			return o1.name.compareTo(o2.name);
		}		
	}

	public abstract String getCVListName();

	private class CVData {
		public final String name;
		public final int CV;
		public final Item item;
		/**
		 * This stays 0 for entries added without metadata, which selects the short line format.
		 */
		public int meta = 0;


		public CVData(String name, Item item, int CV){
			this(name, item, 0, CV);
		}
		public CVData(String name, Item item, int meta, int CV){
			this.name = name;
			this.item = item;
			this.meta = meta;
			this.CV = CV;
		}

	}
}
