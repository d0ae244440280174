/*
 * Supplies fixed menu labels as new lists built on every call, with nothing cached or shared
 * between calls. getSections returns 31 section labels in ascending order, and getChapters maps a
 * 1-based section number to a list holding that section's single chapter title. The label at list
 * index i pairs with getChapters(i + 1), so a caller turning a list position into a section number
 * must add one.
 */
package com.sylanix.apps.hindi.thenaliraman.data;

import java.util.ArrayList;
import java.util.List;

public class MenuData {
    /**
     * Each call creates a separate ArrayList, so a caller may add to or remove from it without
     * changing what later calls return; it always has 31 entries, one for each section number from
     * 1 to 31.
     */
    public List<String> getSections(){
        List<String> menus = new ArrayList<>();

        // Index 0 pairs with section 1; for example, the label at index 4 is the fifth one added
        // and matches getChapters(5).
        menus.add("कहानि 1");
        menus.add("कहानि 2");
        menus.add("कहानि 3");
        menus.add("कहानि 4");
        menus.add("कहानि 5");
        menus.add("कहानि 6");
        menus.add("कहानि 7");
        menus.add("कहानि 8");
        menus.add("कहानि 9");
        menus.add("कहानि 10");
        menus.add("कहानि 11");
        menus.add("कहानि 12");
        menus.add("कहानि 13");
        menus.add("कहानि 14");
        menus.add("कहानि 15");
        menus.add("कहानि 16");
        menus.add("कहानि 17");
        menus.add("कहानि 18");
        menus.add("कहानि 19");
        menus.add("कहानि 20");
        menus.add("कहानि 21");
        menus.add("कहानि 22");
        menus.add("कहानि 23");
        menus.add("कहानि 24");
        menus.add("कहानि 25");
        menus.add("कहानि 26");
        menus.add("कहानि 27");
        menus.add("कहानि 28");
        menus.add("कहानि 29");
        menus.add("कहानि 30");
        menus.add("कहानि 31");

        return menus;
    }

    /**
     * Returns a list with exactly one title when sectionNumber is 1 to 31; any other value, such
     * as 0, 32 or a negative number, matches no case and gives an empty list, not an exception.
     */
    public List<String> getChapters(int sectionNumber){
        List<String> menus = new ArrayList<>();

        // Each case adds one title and then breaks, so no section falls through into the next and
        // no list ever holds more than one title.
        switch (sectionNumber){
            case 1:
                menus.add("तेनालीराम और राजा का तोता");
                break;
            case 2:
                menus.add("तेनालीराम का बोलने वाला बुत ");
                break;
            case 3:
                menus.add("अपराधी");
                break;
            case 4:
                menus.add("तेनालीराम की घोषणा");
                break;
            case 5:
                menus.add("नाई की उच्च नियुक्ति");
                break;
            case 6:
                menus.add("परियों से भेंट");
                break;
            case 7:
                menus.add("महान पुस्तक");
                break;
            case 8:
                menus.add("अपमान का बदला");
                break;
            case 9:
                menus.add("अन्तिम इच्छा");
                break;
            case 10:
                menus.add("रानी की उबासी");
                break;
            case 11:
                menus.add("मखमल की जूती");
                break;
            case 12:
                menus.add("मकान का दान");
                break;
            case 13:

                menus.add("सांप भी मर गया लाठी भी नहीं टूटी");
                break;
            case 14:
                menus.add("हीरों के चोर");
                break;
            case 15:
                menus.add("सुनहरा हिरन");
                break;
            case 16:
                menus.add("तेनालीराम के घर दो चोर");
                break;
            case 17:
                menus.add("तेनालीराम और बहुरूपिया");
                break;
            case 18:
                menus.add("तेनालीराम की घोषणा");
                break;
            case 19:
                menus.add("सीमा की चौकसी");
                break;
            case 20:
                menus.add("मनहूस कौन");
                break;
            case 21:
                menus.add("तेनालीराम और राजा का तोता");
                break;
            case 22:
                menus.add("तेनालीराम और लाल मोर");
                break;
            case 23:
                menus.add("तेनालीराम को मौत की सजा");
                break;
            case 24:
                menus.add("चोटी की कीमत");
                break;
            case 25:
                menus.add("मूर्खों का साथ हमेशा दुखदायी");
                break;
            case 26:
                menus.add("कुएं का विवाह");
                break;
            case 27:
                menus.add("कुबड़ा धोबी");
                break;
            case 28:
                menus.add("तेनालीराम ने लिया राजा से उधार ");
                break;
            case 29:
                menus.add("तेनालीराम का हिस्सा");
                break;
            case 30:
                menus.add("तेनालीराम का इम्तिहान");
                break;
            case 31:
                menus.add("तेनालीराम और राजा का तोता");
                break;
        }

        // Empty here only when no case matched.
        return menus;
    }
}
