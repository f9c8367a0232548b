/*
 * Builds a new list of express company choices on each call; each entry's id is its array position
 * as a string, from "0" to "19".
 */
package app.api;

import model.ExpressCompany;

import java.util.ArrayList;
import java.util.List;

public class ExpressCompanies {
	
    public List<ExpressCompany> createCompanies(){
    	
    	List<ExpressCompany> c=new ArrayList<ExpressCompany>();
    	
		String company_names[]={"全部","菜鸟驿站","EMS","顺丰","中通","圆通","申通","韵达","京东","天猫超市","一号店",
								"当当","亚马逊","唯品会","中国邮政","百世汇通","天天","国通","全峰","其他"};
		for(int i=0;i<company_names.length;i++) {
			c.add(new ExpressCompany(String.valueOf(i), company_names[i]));		
		}
    	return c;
    }
}
