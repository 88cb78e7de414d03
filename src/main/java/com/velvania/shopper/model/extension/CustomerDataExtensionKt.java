/*
 * Static helpers that link generic customer form fields to a CustomerModel. getFieldTypeByKey
 * chooses a CustomerFieldType for a field description from its widget type string, and uses its
 * key only when the type is blank. getValueByKey and setValueByKey read and write a model property
 * named by a string key. Both accept the same keys and send any other key to the model's
 * extra-fields map, so whatever setValueByKey stores under a key is where getValueByKey looks for
 * it. Only setValueByKey changes the model.
 */
package com.velvania.shopper.model.extension;

import com.velvania.shopper.model.data.CustomerFieldModel;
import com.velvania.shopper.model.data.CustomerModel;
import com.velvania.shopper.model.enum_.CustomerFieldType;

import kotlin.text.StringsKt;

public final class CustomerDataExtensionKt {

    /**
     * The type string decides among three outcomes. A blank type (empty or whitespace only) sends
     * the lookup to the key. Any other non-null text is matched as a widget name. A null type
     * gives Empty without looking at the key. For example, type " " with key "email" yields Email,
     * type "INPUT" with key "email" yields EditTextSingle, and a null type with key "email" yields
     * Empty. A null model throws NullPointerException at getType.
     */
    public static final  CustomerFieldType getFieldTypeByKey(CustomerFieldModel model) {
        CustomerFieldType fieldType;
        String type = model.getType();
        // A blank type is resolved by the field's key instead
        if (type != null && StringsKt.isBlank(type)) {
            String key = model.getKey();
            // This guard is needed because a switch on a null string throws NullPointerException;
            // a blank type with no key yields Empty.
            if (key == null) {
                fieldType = CustomerFieldType.Empty;
            } else {
                // Matching is exact and case-sensitive, so "Email" yields Empty. Both "password"
                // and "password_again" map to Password, so the two inputs get the same type.
                switch(key) {
                    case "gender":
                        fieldType = CustomerFieldType.Gender;
                        break;
                    case "name":
                        fieldType = CustomerFieldType.CustomerName;
                        break;
                    case "surname":
                        fieldType = CustomerFieldType.CustomerSurname;
                        break;
                    case "address":
                        fieldType = CustomerFieldType.Address;
                        break;
                    case "post_code":
                        fieldType = CustomerFieldType.PostCode;
                        break;
                    case "mobile_phone":
                        fieldType = CustomerFieldType.MobilePhone;
                        break;
                    case "office_phone":
                        fieldType = CustomerFieldType.OfficePhone;
                        break;
                    case "home_phone":
                        fieldType = CustomerFieldType.HomePhone;
                        break;
                    case "email":
                        fieldType = CustomerFieldType.Email;
                        break;
                    case "tax_office":
                        fieldType = CustomerFieldType.TaxOffice;
                        break;
                    case "tax_number":
                        fieldType = CustomerFieldType.TaxNumber;
                        break;
                    case "company":
                        fieldType = CustomerFieldType.Company;
                        break;
                    case "identity_number":
                        fieldType = CustomerFieldType.IdentityNumber;
                        break;
                    case "password":
                        fieldType = CustomerFieldType.Password;
                        break;
                    case "password_again":
                        fieldType = CustomerFieldType.Password;
                        break;
                    // nationality gets a type here but has no named property in getValueByKey or
                    // setValueByKey, so its value lives in the extra-fields map.
                    case "nationality":
                        fieldType = CustomerFieldType.Nationality;
                        break;
                    case "country_code":
                        fieldType = CustomerFieldType.CountryCode;
                        break;
                    case "city_code":
                        fieldType = CustomerFieldType.CityCode;
                        break;
                    case "town_code":
                        fieldType = CustomerFieldType.TownCode;
                        break;
                    case "district":
                        fieldType = CustomerFieldType.District;
                        break;
                    case "birthdate":
                        fieldType = CustomerFieldType.BirthDate;
                        break;
                    // Unlisted keys yield Empty, including field1 to field15, which getValueByKey
                    // and setValueByKey do accept.
                    default:
                        fieldType = CustomerFieldType.Empty;
                }
            }
        } else if (type != null) {
            // Here the key is ignored; the type must equal one of these upper-case names exactly,
            // so "input" yields Empty.
            switch(type) {
                case "INPUT":
                    fieldType = CustomerFieldType.EditTextSingle;
                    break;
                case "TEXTAREA":
                    fieldType = CustomerFieldType.EditTextArea;
                    break;
                case "CHECK_BOX":
                    fieldType = CustomerFieldType.CheckBoxSimple;
                    break;
                case "CHECK_BOX_CLICKABLE_TEXT":
                    fieldType = CustomerFieldType.CheckBoxWithClikableText;
                    break;
                // SELECT_BOX and RADIO map to the spinner and radio-group types, and
                // CHECK_BOX_CLICKABLE_TEXT maps to the constant spelled CheckBoxWithClikableText.
                case "SELECT_BOX":
                    fieldType = CustomerFieldType.SpinnerSimple;
                    break;
                case "RADIO":
                    fieldType = CustomerFieldType.RadioGroupSimple;
                    break;
                case "NOTE":
                    fieldType = CustomerFieldType.Note;
                    break;
                default:
                    fieldType = CustomerFieldType.Empty;
            }
        } else {
            // A null type yields Empty even when the key would match one of the names above.
            fieldType = CustomerFieldType.Empty;
        }
        return fieldType;
    }

    /**
     * Returns the model property named by the key, or the extra-fields entry for any other key.
     * Named properties are returned exactly as their getters give them. The map path turns a
     * missing or null entry into "", so an unknown key with nothing stored reads as "". A null key
     * throws NullPointerException at hashCode.
     */
    public static final String getValueByKey(CustomerModel  model, String key) {
        String result;
        // The label matters: a matched case assigns result and uses break lookup to skip the
        // extra-fields fallback, while a plain break leaves only the switch and runs the fallback.
        // A new case that assigned result but used a plain break would have its value overwritten
        // by the map lookup.
        lookup: {
            // Dispatch is on hashCode first and is then confirmed with equals, because different
            // strings can share a hash; a key whose hash hits a case but whose text differs goes
            // to the fallback. The case constants are the keys' hash codes; "field1" to "field9"
            // differ only in their last character, so their hashes run consecutively from
            // -1274708361 to -1274708353.
            switch(key.hashCode()) {
                case -2116296149:
                    if (key.equals("office_phone")) {
                        result = model.getOfficePhone();
                        break lookup;
                    }
                    break;
                case -2075676783:
                    if (key.equals("mobile_phone")) {
                        // Several keys read properties under other names: mobile_phone reads
                        // getMobile, identity_number getIdentityNo, tax_number getTaxNo, company
                        // getCompanyName, home_phone getPhone, country_code getCountry and
                        // post_code getPostcode. A key added or renamed here needs the same change
                        // in setValueByKey to keep writes and reads paired.
                        result = model.getMobile();
                        break lookup;
                    }
                    break;
                case -1852993317:
                    if (key.equals("surname")) {
                        result = model.getSurname();
                        break lookup;
                    }
                    break;
                case -1849112710:
                    if (key.equals("town_code")) {
                        result = model.getTownCode();
                        break lookup;
                    }
                    break;
                case -1249512767:
                    if (key.equals("gender")) {
                        result = model.getGender();
                        break lookup;
                    }
                    break;
                case -1209078547:
                    if (key.equals("birthdate")) {
                        result = model.getBirthdate();
                        break lookup;
                    }
                    break;
                case -1147692044:
                    if (key.equals("address")) {
                        result = model.getAddress();
                        break lookup;
                    }
                    break;
                case -1106708415:
                    if (key.equals("city_code")) {
                        result = model.getCityCode();
                        break lookup;
                    }
                    break;
                case -744376854:
                    if (key.equals("identity_number")) {
                        result = model.getIdentityNo();
                        break lookup;
                    }
                    break;
                case -203444036:
                    if (key.equals("password_again")) {
                        // password_again has its own property here, although getFieldTypeByKey
                        // gives it the same type as password.
                        result = model.getPasswordAgain();
                        break lookup;
                    }
                    break;
                case -192204195:
                    if (key.equals("tax_number")) {
                        result = model.getTaxNo();
                        break lookup;
                    }
                    break;
                case -177629744:
                    if (key.equals("tax_office")) {
                        result = model.getTaxOffice();
                        break lookup;
                    }
                    break;
                case 3373707:
                    if (key.equals("name")) {
                        result = model.getName();
                        break lookup;
                    }
                    break;
                case 96619420:
                    if (key.equals("email")) {
                        result = model.getEmail();
                        break lookup;
                    }
                    break;
                case 288961422:
                    if (key.equals("district")) {
                        result = model.getDistrict();
                        break lookup;
                    }
                    break;
                case 950484093:
                    if (key.equals("company")) {
                        result = model.getCompanyName();
                        break lookup;
                    }
                    break;
                case 1216985755:
                    if (key.equals("password")) {
                        result = model.getPassword();
                        break lookup;
                    }
                    break;
                case 1236218382:
                    if (key.equals("home_phone")) {
                        result = model.getPhone();
                         break lookup;
                    }
                    break;
                case 1481071862:
                    if (key.equals("country_code")) {
                        result = model.getCountry();
                        break lookup;
                    }
                    break;
                case 2002465324:
                    if (key.equals("post_code")) {
                        result = model.getPostcode();
                        break lookup;
                    }
                    break;
                case -1274708361:
                    // The fieldN cases test the opposite condition and break early on a mismatch,
                    // but they behave like the cases above: a match returns that getter's value
                    // through break lookup.
                    if (!key.equals("field1")) {
                        break;
                    }

                    result = model.getField1();
                    break lookup;
                case -1274708360:
                    if (!key.equals("field2")) {
                        break;
                    }

                    result = model.getField2();
                     break lookup;
                case -1274708359:
                    if (!key.equals("field3")) {
                        break;
                    }

                    result = model.getField3();
                     break lookup;
                case -1274708358:
                    if (!key.equals("field4")) {
                        break;
                    }

                    result = model.getField4();
                     break lookup;
                case -1274708357:
                    if (!key.equals("field5")) {
                        break;
                    }

                    result = model.getField5();
                     break lookup;
                case -1274708356:
                    if (!key.equals("field6")) {
                        break;
                    }

                    result = model.getField6();
                    break lookup;
                case -1274708355:
                    if (!key.equals("field7")) {
                        break;
                    }

                    result = model.getField7();
                    break lookup;
                case -1274708354:
                    if (!key.equals("field8")) {
                        break;
                    }

                    result = model.getField8();
                    break lookup;
                case -1274708353:
                    if (!key.equals("field9")) {
                        break;
                    }

                    result = model.getField9();
                    break lookup;
                // The two-digit names hash in their own run, from -861253479 for "field10" up to
                // -861253474 for "field15".
                case -861253479:
                    if (!key.equals("field10")) {
                        break;
                    }

                    result = model.getField10();
                     break lookup;
                case -861253478:
                    if (!key.equals("field11")) {
                        break;
                    }

                    result = model.getField11();
                     break lookup;
                case -861253477:
                    if (!key.equals("field12")) {
                        break;
                    }

                    result = model.getField12();
                     break lookup;
                case -861253476:
                    if (!key.equals("field13")) {
                        break;
                    }

                    result = model.getField13();
                     break lookup;
                case -861253475:
                    if (!key.equals("field14")) {
                        break;
                    }

                    result = model.getField14();
                     break lookup;
                case -861253474:
                    if (!key.equals("field15")) {
                        break;
                    }

                    result = model.getField15();
                     break lookup;
            }

            // Keys without a dedicated property are kept among the extra fields
            result = (String) model.getExtraFields().get(key);
            // The cast assumes the map holds a String for this key, and any other type throws
            // ClassCastException. An absent key or a stored null becomes "", so this path never
            // returns null.
            if (result == null) {
                result = "";
            }
        }

        return result;
    }


    /**
     * Writes value to the model property named by the key, mirroring getValueByKey key for key.
     * Any other key goes into the extra-fields map, replacing an earlier entry. The value is
     * stored as given, null included, and a null stored in the map later reads back as "". For
     * example, "nationality" has no named case, so setValueByKey(model, "nationality", "X") puts
     * it in the map and getValueByKey(model, "nationality") returns "X". A null key throws
     * NullPointerException at hashCode.
     */
    public static final void setValueByKey(CustomerModel model, String key,String value) {
        // Each matched case returns at once, so only keys that match no case reach the map write
        // below. A new case that used break instead of return would also store its value among the
        // extra fields.
        switch(key.hashCode()) {
            case -2116296149:
                if (key.equals("office_phone")) {
                    model.setOfficePhone(value);
                    return;
                }
                break;
            case -2075676783:
                if (key.equals("mobile_phone")) {
                    model.setMobile(value);
                    return;
                }
                break;
            case -1852993317:
                if (key.equals("surname")) {
                    model.setSurname(value);
                    return;
                }
                break;
            case -1849112710:
                if (key.equals("town_code")) {
                    model.setTownCode(value);
                    return;
                }
                break;
            case -1249512767:
                if (key.equals("gender")) {
                    model.setGender(value);
                    return;
                }
                break;
            case -1209078547:
                if (key.equals("birthdate")) {
                    model.setBirthdate(value);
                    return;
                }
                break;
            case -1147692044:
                if (key.equals("address")) {
                    model.setAddress(value);
                    return;
                }
                break;
            case -1106708415:
                if (key.equals("city_code")) {
                    model.setCityCode(value);
                    return;
                }
                break;
            case -744376854:
                if (key.equals("identity_number")) {
                    model.setIdentityNo(value);
                    return;
                }
                break;
            case -203444036:
                if (key.equals("password_again")) {
                    model.setPasswordAgain(value);
                    return;
                }
                break;
            case -192204195:
                if (key.equals("tax_number")) {
                    model.setTaxNo(value);
                    return;
                }
                break;
            case -177629744:
                if (key.equals("tax_office")) {
                    model.setTaxOffice(value);
                    return;
                }
                break;
            case 3373707:
                if (key.equals("name")) {
                    model.setName(value);
                    return;
                }
                break;
            case 96619420:
                if (key.equals("email")) {
                    model.setEmail(value);
                    return;
                }
                break;
            case 288961422:
                if (key.equals("district")) {
                    model.setDistrict(value);
                    return;
                }
                break;
            case 950484093:
                if (key.equals("company")) {
                    // company writes through setCompanyName and tax_number through setTaxNo, the
                    // same pairs used for reading.
                    model.setCompanyName(value);
                    return;
                }
                break;
            case 1216985755:
                if (key.equals("password")) {
                    model.setPassword(value);
                    return;
                }
                break;
            case 1236218382:
                if (key.equals("home_phone")) {
                    // home_phone writes the phone property, matching the getPhone read in
                    // getValueByKey.
                    model.setPhone(value);
                    return;
                }
                break;
            case 1481071862:
                if (key.equals("country_code")) {
                    // country_code writes the country property, matching getCountry on the read
                    // side.
                    model.setCountry(value);
                    return;
                }
                break;
            case 2002465324:
                if (key.equals("post_code")) {
                    model.setPostcode(value);
                    return;
                }
                break;
            case -1274708361:
                // The fieldN cases break early on a mismatch and otherwise return after the write,
                // like the cases above.
                if (!key.equals("field1")) {
                    break;
                }

                model.setField1(value);
                return;
            case -1274708360:
                if (!key.equals("field2")) {
                    break;
                }

                model.setField2(value);
                return;
            case -1274708359:
                if (!key.equals("field3")) {
                    break;
                }

                model.setField3(value);
                return;
            case -1274708358:
                if (!key.equals("field4")) {
                    break;
                }

                model.setField4(value);
                return;
            case -1274708357:
                if (!key.equals("field5")) {
                    break;
                }

                model.setField5(value);
                return;
            case -1274708356:
                if (!key.equals("field6")) {
                    break;
                }

                model.setField6(value);
                return;
            case -1274708355:
                if (!key.equals("field7")) {
                    break;
                }

                model.setField7(value);
                return;
            case -1274708354:
                if (!key.equals("field8")) {
                    break;
                }

                model.setField8(value);
                return;
            case -1274708353:
                if (!key.equals("field9")) {
                    break;
                }

                model.setField9(value);
                return;
            case -861253479:
                if (!key.equals("field10")) {
                    break;
                }

                model.setField10(value);
                return;
            case -861253478:
                if (!key.equals("field11")) {
                    break;
                }

                model.setField11(value);
                return;
            case -861253477:
                if (!key.equals("field12")) {
                    break;
                }

                model.setField12(value);
                return;
            case -861253476:
                if (!key.equals("field13")) {
                    break;
                }

                model.setField13(value);
                return;
            case -861253475:
                if (!key.equals("field14")) {
                    break;
                }

                model.setField14(value);
                return;
            // A key that shares this hash but not the text "field15" breaks here and is stored
            // among the extra fields.
            case -861253474:
                if (!key.equals("field15")) {
                    break;
                }

                model.setField15(value);
                return;
        }

        // Keys without a dedicated property are kept among the extra fields
        model.getExtraFields().put(key, value);
    }
}
